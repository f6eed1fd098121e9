/*
 * Routes a click on the support screen to a static handler on SupportFragment, chosen by the index
 * fixed at construction, and passes along the fragment, its binding and the clicked view.
 */
package app.support;

import android.view.View;

import com.evvotia.aeroexpress.databinding.FragmentSupportBinding;
import com.evvotia.aeroexpress.ui.help.SupportFragment;

public final class SupportClickListener implements View.OnClickListener {
    public final int index;
    public final FragmentSupportBinding binding;
    public final SupportFragment fragment;

    public SupportClickListener(SupportFragment supportFragment, FragmentSupportBinding fragmentSupportBinding, int index) {
        this.index = index;
        this.fragment = supportFragment;
        this.binding = fragmentSupportBinding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 picks the email handler; every other index, negative ones included, falls through
        // to the phone handler.
        switch (this.index) {
            case 0:
                SupportFragment.onEmailClick(this.fragment, this.binding, view);
                return;
            default:
                SupportFragment.onPhoneClick(this.fragment, this.binding, view);
                return;
        }
    }
}

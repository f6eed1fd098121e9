/*
 * Contract for any type that can hand out an ActivityResultRegistry when asked.
 */
package app.result;

import androidx.activity.result.ActivityResultRegistry;

public interface ActivityResultRegistryProvider {
    public abstract ActivityResultRegistry getActivityResultRegistry();
}

/*
 * Drives the AppMetricaHelper companion with widget event names and JSON payloads and checks what
 * it returns and what it keeps. createAppMetricaEventFromJson takes a list of name and payload
 * pairs plus a second list, and returns whether it recognised an event;
 * createEcommerceAppMetricaEventFromJson takes one name and one payload. Both calls fill fields on
 * the companion, so state carries from call to call, and clear runs before each test.
 */
package com.evvotia.aeroexpress

import com.evvotia.busticketing.services.AppMetrica.AppMetricaHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppMetricaHelperTest {
    /**
     * The companion object itself, so every call in a test reads and writes the same state.
     */
    private val helper = AppMetricaHelper.Companion
    private val roundTrip = """{"data":{"from":"MSK","to":"SPB","departureDate":"2026-12-20","tripType":"RoundTrip"}}"""
    private val oneWay = """{"data":{"from":"TVR","to":"KLN","tripType":"OneWay"}}"""
    /**
     * trimMargin strips the indent and bar from the second line, so the text stays one JSON
     * document with only a newline between the parts.
     */
    private val trains = """{"data":{"trains":[{"number":"1","displayNumber":"001A","title":null,
        |"fromStation":{"code":"2000000"},"cars":[{"number":"01","clientCommission":{"minTariff":1500,"minFee":100}}]}]}}""".trimMargin()

    /**
     * Pairs each name with an empty JSON object, giving events whose payloads hold no data.
     */
    private fun events(vararg names: String) = names.map { it to "{}" }.toMutableList()

    @Before
    fun clear() = helper.clear()

    @Test
    fun `widget events map to analytics events, the first recognised one wins`() {
        // A list holding only an unrecognised name gives false.
        assertFalse(helper.createAppMetricaEventFromJson(events("railway_unknown"), mutableListOf()))
        // An unknown first entry does not stop the later search event from being taken.
        assertTrue(helper.createAppMetricaEventFromJson(mutableListOf("railway_unknown" to "{}", "railway_search_trains" to oneWay), mutableListOf()))
        // Route values are stored with their JSON quotes still on.
        assertEquals(listOf("\"TVR\"", "\"KLN\""), listOf(helper.fromThere, helper.toThere))
        assertTrue(helper.isOneWay)

        assertTrue(helper.createAppMetricaEventFromJson(
            mutableListOf("railway_trains_change_car_type" to """{"data":{"trainNumber":"020U","carType":"Coupe"}}"""), mutableListOf()
        ))
        assertEquals("\"020U\"" to "\"Coupe\"", helper.trainNumber to helper.wagonType)

        // With an empty second list, approving places gives false; with the select-by-params event
        // in the second list, the same call gives true.
        assertFalse(helper.createAppMetricaEventFromJson(events("railway_trains_approve_places"), mutableListOf()))
        assertTrue(helper.createAppMetricaEventFromJson(events("railway_trains_approve_places"), events("railway_trains_select_places_by_params")))
        // These names give true even when the payload is not JSON, so the call neither throws nor
        // returns false on bad input.
        listOf(
            "railway_trains_load", "railway_trains_select_places_by_scheme", "railway_docs_book_success",
            "railway_buyticket_pay", "railway_paymentresult_payment_success"
        ).forEach { assertTrue(it, helper.createAppMetricaEventFromJson(mutableListOf(it to "not json"), mutableListOf())) }

        // After the calls above, trainNumber is back to an empty string, and the round-trip search
        // leaves isOneWay false and stores the departure date.
        assertTrue(helper.createAppMetricaEventFromJson(mutableListOf("railway_search_trains" to roundTrip), mutableListOf()))
        assertEquals("" to false, helper.trainNumber to helper.isOneWay)
        assertEquals("\"2026-12-20\"", helper.departureDate)
    }

    @Test
    fun `e-commerce mapping keeps the route and the loaded trains and is true only for booking and payment`() {
        // A search returns false here, but fromBack takes the trip's destination and toBack its
        // origin.
        assertFalse(helper.createEcommerceAppMetricaEventFromJson("railway_search_trains", roundTrip))
        assertEquals(listOf("\"SPB\"", "\"MSK\""), listOf(helper.fromBack, helper.toBack))
        // A one-way search leaves the earlier return route in place.
        assertFalse(helper.createEcommerceAppMetricaEventFromJson("railway_search_trains", oneWay))
        assertEquals("\"SPB\"", helper.fromBack)

        // The first load puts the one train into trainsThere; its null title becomes an empty
        // trainName, and the station code keeps its quotes.
        assertFalse(helper.createEcommerceAppMetricaEventFromJson("railway_trains_load", trains))
        assertEquals(1 to 0, helper.trainsThere.size to helper.trainsBack.size)
        assertEquals("" to "\"2000000\"", helper.trainsThere[0].trainName to helper.trainsThere[0].fromCode)
        // After three loads of the same payload, each list holds one train rather than growing.
        helper.createEcommerceAppMetricaEventFromJson("railway_trains_load", trains)
        helper.createEcommerceAppMetricaEventFromJson("railway_trains_load", trains)
        assertEquals(1 to 1, helper.trainsThere.size to helper.trainsBack.size)

        // Approving places and an unknown name both give false on the e-commerce side.
        assertFalse(helper.createEcommerceAppMetricaEventFromJson("railway_trains_approve_places", """{"data":{"approximateCost":1}}"""))
        assertFalse(helper.createEcommerceAppMetricaEventFromJson("railway_unknown", "{}"))
        // Booking success, payment and payment-success names give true even with an empty JSON
        // object.
        listOf("railway_docs_book_success", "railway_buyticket_pay", "railway_paymentresult_payment_success")
            .forEach { assertTrue(it, helper.createEcommerceAppMetricaEventFromJson(it, "{}")) }
    }
}

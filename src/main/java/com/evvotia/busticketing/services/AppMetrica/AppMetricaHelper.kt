/*
 * Turns railway booking screen events into AppMetrica analytics reports; each event is a name plus
 * a JSON payload holding a "data" object. createAppMetricaEventFromJson picks the first recognised
 * name and passes its payload to one private builder, which fills a map and reports a named event.
 * createEcommerceAppMetricaEventFromJson reports e-commerce screen and product events instead.
 * Both read and write the companion's shared state: a search stores route, dates and trip type,
 * train-list loads fill the outbound and then the return list, and a car-type change stores train
 * number and car type for later builders. Values copied from JSON are the element's JSON text, so
 * strings keep their double quotes.
 */
package com.evvotia.busticketing.services.AppMetrica

import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.ecommerce.ECommerceAmount
import io.appmetrica.analytics.ecommerce.ECommerceEvent
import io.appmetrica.analytics.ecommerce.ECommercePrice
import io.appmetrica.analytics.ecommerce.ECommerceProduct
import io.appmetrica.analytics.ecommerce.ECommerceReferrer
import io.appmetrica.analytics.ecommerce.ECommerceScreen

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * Has no instance state; all data and functions live in the companion, so every caller shares one
 * set of journey fields.
 */
class AppMetricaHelper {

    companion object {

        /**
         * A train as read by parseTrain; each field holds the JSON text of its source element, so
         * a string number arrives quoted and a missing key gives an empty string.
         */
        class Train {
            var trainNumber: String = ""
            var displayNumber: String = ""
            var trainName: String = ""
            var fromCode: String = ""
            var fromName: String = ""
            var fromCity: String = ""
            var toCode: String = ""
            var toName: String = ""
            var toCity: String = ""
            var departureDate: String = ""
            var arrivalDate: String = ""
            /**
             * One entry per element of the train's "cars" array, in array order.
             */
            val wagons: MutableList<Wagon> = mutableListOf()
        }

        /**
         * price and fee come from the car's clientCommission minTariff and minFee; when either key
         * or clientCommission itself is absent, the field holds the text "null" rather than an
         * empty string.
         */
        class Wagon {
            var number: String = ""
            var price: String = ""
            var fee: String = ""
        }

        /**
         * The first train-list load after a reset fills the outbound list and the next load fills
         * the return list; the e-commerce handler uses their emptiness to tell which leg is on
         * screen.
         */
        val trainsThere: MutableList<Train> = mutableListOf()
        val trainsBack: MutableList<Train> = mutableListOf()
        var selectedTrainThere: Train? = null
        var selectedTrainBack: Train? = null

        /**
         * Set from the search payload's tripType; true only when its JSON text is exactly "OneWay"
         * with quotes, so a missing key leaves it false and the trip counts as round trip.
         */
        var isOneWay: Boolean = false
        var fromThere = ""
        var toThere = ""
        /**
         * Return leg, set only for round trips as the outbound route reversed: from A to B gives
         * fromBack B and toBack A.
         */
        var fromBack = ""
        var toBack = ""
        var departureDate = ""
        var returnDate = ""
        /**
         * Filled by the car-type change event and read by the scheme, booking and travel-booking
         * events and the product card, which report empty values if no car-type change came since
         * the last reset.
         */
        var trainNumber = ""
        var wagonType = ""

        /**
         * Stores the search route, dates and trip type in shared state, then reports SEARCH. The
         * map is reported even when parsing fails, so a payload without a "data" object yields a
         * SEARCH event with no parameters.
         */
        private fun getSearchEvent(searchData: String) {
            val data = mutableMapOf<String, Any>()

            try {
                val json = Json.decodeFromString<kotlinx.serialization.json.JsonObject>(searchData)
                // A missing "data" key makes this cast throw, which ends the try before any field
                // or map entry is set.
                val formData = json.toMutableMap()["data"] as kotlinx.serialization.json.JsonObject
                departureDate = formData["departureDate"]?.toString() ?: ""
                returnDate = formData["returnDate"]?.toString() ?: ""
                fromThere = formData["from"]?.toString() ?: ""
                toThere = formData["to"]?.toString() ?: ""
                // A JsonPrimitive's text includes its quotes, hence the quoted literal.
                isOneWay = formData["tripType"].toString() == "\"OneWay\""

                data["content_type"] = "ЖД"
                // With from "A" and to "B" this becomes "A"-"B", each side keeping its quotes.
                data["search_string"] = "${formData["from"]}-${formData["to"]}"
                data["date_a"] = formData["departureDate"].toString()
                // Without a null check, a missing date is reported as the text "null" while the
                // shared field above gets an empty string.
                data["date_b"] = formData["returnDate"].toString()
                data["destination_a"] = "000000"
                data["destination_b"] = "000000"
                data["success"] = true
            } catch (e: Exception) {
                e.toString()
            }

            AppMetrica.reportEvent("SEARCH", data)
        }

        /**
         * Reports list_view with the searched route; it reads and writes no shared state.
         */
        private fun getListViewEvent(searchData: String) {
            val data = mutableMapOf<String, Any>()

            try {
                val json = Json.decodeFromString<kotlinx.serialization.json.JsonObject>(searchData)
                val formData = json.toMutableMap()["data"] as kotlinx.serialization.json.JsonObject

                data["content_type"] = "ЖД"
                data["content_list"] = "${formData["from"]}-${formData["to"]}"
            } catch (e: Exception) {
                e.toString()
            }

            AppMetrica.reportEvent("list_view", data)
        }

        /**
         * Stores the chosen train number and car type for the later scheme, booking and payment
         * events, then reports content_view. Both are kept as JSON text, so a string train number
         * keeps its quotes when later reported.
         */
        private fun getContentViewEvent(searchData: String) {
            val data = mutableMapOf<String, Any>()

            try {
                val json = Json.decodeFromString<kotlinx.serialization.json.JsonObject>(searchData)
                val formData = json.toMutableMap()["data"] as kotlinx.serialization.json.JsonObject
                trainNumber = formData["trainNumber"]?.toString() ?: ""
                wagonType = formData["carType"]?.toString() ?: ""

                data["content_type"] = "ЖД"
                data["currency"] = "RUB"
                data["class"] = formData["carType"]?.toString() ?: ""
                data["content_id"] = formData["trainNumber"]?.toString() ?: ""
                data["date_a"] = formData["departureDate"]?.toString() ?: ""
                // Unlike the other keys, a missing from or to becomes the text "null" here.
                data["content_list"] = "${formData["from"].toString()}-${formData["to"].toString()}"
            } catch (e: Exception) {
                e.toString()
            }

            AppMetrica.reportEvent("content_view", data)
        }

        /**
         * Reads the "train" object from every payload in the list but reports one add_to_wishlist
         * event: each item overwrites the same keys, so the report holds the last values read. A
         * failing item is skipped, yet any keys it set before failing stay. An empty list reports
         * the event with no parameters.
         */
        private fun getSelectByParametersEvent(searchData: MutableList<Pair<String, String>>) {
            val data = mutableMapOf<String, Any>()

            for (item in searchData) {
                try {
                    val json = Json.decodeFromString<kotlinx.serialization.json.JsonObject>(item.second)
                    val formData = json.toMutableMap()["data"] as kotlinx.serialization.json.JsonObject

                    data["content_type"] = "ЖД"
                    data["currency"] = "RUB"
                    data["price"] = "Нет данных"
                    data["class"] = formData["carType"].toString()
                    data["content_id"] = (formData["train"] as kotlinx.serialization.json.JsonObject?)?.get("displayNumber")?.toString() ?: ""
                    data["content"] = (formData["train"] as kotlinx.serialization.json.JsonObject?)?.get("title")?.toString() ?: ""
                    data["date_a"] = (formData["train"] as kotlinx.serialization.json.JsonObject?)?.get("departureDate")?.toString() ?: ""
                    data["date_b"] = (formData["train"] as kotlinx.serialization.json.JsonObject?)?.get("arrivalDate")?.toString() ?: ""
                    // Station codes need both train and station to be objects; a missing level
                    // gives an empty string, while a non-object value makes the cast throw and
                    // skips the rest of this item.
                    data["destination_a"] = ((formData["train"] as kotlinx.serialization.json.JsonObject?)?.get("fromStation") as kotlinx.serialization.json.JsonObject?)?.get("code")?.toString() ?: ""
                    data["destination_b"] = ((formData["train"] as kotlinx.serialization.json.JsonObject?)?.get("toStation") as kotlinx.serialization.json.JsonObject?)?.get("code")?.toString() ?: ""
                } catch (e: Exception) {
                    e.toString()
                }
            }

            AppMetrica.reportEvent("add_to_wishlist", data)
        }

        /**
         * Reports add_to_wishlist from state stored by earlier events, not from this payload; the
         * payload is only parsed, and if that fails the event goes out with no parameters.
         */
        private fun getSelectBySchemeEvent(searchData: String) {
            val data = mutableMapOf<String, Any>()

            try {
                val json = Json.decodeFromString<kotlinx.serialization.json.JsonObject>(searchData)
                val formData = json.toMutableMap()["data"] as kotlinx.serialization.json.JsonObject

                data["content_type"] = "ЖД"
                data["currency"] = "RUB"
                data["class"] = wagonType
                data["content_id"] = trainNumber
                data["date_a"] = departureDate
            } catch (e: Exception) {
                e.toString()
            }

            AppMetrica.reportEvent("add_to_wishlist", data)
        }

        /**
         * Reports add_to_cart with the passenger count and total cost, using the car type and
         * train number stored by the car-type change.
         */
        private fun getBookingEvent(searchData: String) {
            val data = mutableMapOf<String, Any>()

            try {
                val json = Json.decodeFromString<kotlinx.serialization.json.JsonObject>(searchData)
                val formData = json.toMutableMap()["data"] as kotlinx.serialization.json.JsonObject

                data["content_type"] = "ЖД"
                data["currency"] = "RUB"
                data["class"] = wagonType
                data["content_id"] = trainNumber
                // Sums adult, child and baby counts, each 0 when absent. toInt parses the
                // element's JSON text, so a number like 2 works but a quoted "2" throws, ending
                // the try with quanity and price unset.
                data["quanity"] = ((formData["passengerQuantity"] as kotlinx.serialization.json.JsonObject?)?.get("adultQuantity")?.toString()?.toInt() ?: 0) +
                        ((formData["passengerQuantity"] as kotlinx.serialization.json.JsonObject?)?.get("childQuantity")?.toString()?.toInt() ?: 0) +
                        ((formData["passengerQuantity"] as kotlinx.serialization.json.JsonObject?)?.get("babyQuantity")?.toString()?.toInt() ?: 0)
                // Adds cost.total.amount and cost.total.fee as floats, each 0 when absent: amount
                // 1500.5 and fee 99.5 give 1600.0, stored as the string "1600.0".
                data["price"] = (((formData["cost"] as kotlinx.serialization.json.JsonObject?)?.get("total") as kotlinx.serialization.json.JsonObject?)?.get("amount")?.toString()?.toFloat() ?: 0f).plus(((formData["cost"] as kotlinx.serialization.json.JsonObject?)?.get("total") as kotlinx.serialization.json.JsonObject?)?.get("fee")?.toString()?.toFloat() ?: 0f).toString()
            } catch (e: Exception) {
                e.toString()
            }

            AppMetrica.reportEvent("add_to_cart", data)
        }

        /**
         * Reports travel_booking with the order total, route, passenger counts and trip direction.
         * Entries are set in order, so a throw part way, such as a non-numeric amount, leaves only
         * the entries before it.
         */
        private fun getTravelBookingEvent(searchData: String) {
            val data = mutableMapOf<String, Any>()

            try {
                val json = Json.decodeFromString<kotlinx.serialization.json.JsonObject>(searchData)
                val formData = json.toMutableMap()["data"] as kotlinx.serialization.json.JsonObject

                // Same total as add_to_cart but with a comma decimal separator: 1600.0 becomes
                // "1600,0"; revenue below keeps the point.
                data["price"] = (((formData["cost"] as kotlinx.serialization.json.JsonObject?)?.get("total") as kotlinx.serialization.json.JsonObject?)?.get("amount")?.toString()?.toFloat() ?: 0f).plus(((formData["cost"] as kotlinx.serialization.json.JsonObject?)?.get("total") as kotlinx.serialization.json.JsonObject?)?.get("fee")?.toString()?.toFloat() ?: 0f).toString().replace(".", ",")
                data["revenue"] = (((formData["cost"] as kotlinx.serialization.json.JsonObject?)?.get("total") as kotlinx.serialization.json.JsonObject?)?.get("amount")?.toString()?.toFloat() ?: 0f).plus(((formData["cost"] as kotlinx.serialization.json.JsonObject?)?.get("total") as kotlinx.serialization.json.JsonObject?)?.get("fee")?.toString()?.toFloat() ?: 0f).toString()
                data["class"] = wagonType
                data["content_id"] = trainNumber
                // Only a JSON object here gives a value; a string date fails the cast and ends the
                // try, while a missing route or date gives an empty string.
                data["date_a"] = ((formData["route"] as kotlinx.serialization.json.JsonObject?)?.get("departureDate") as kotlinx.serialization.json.JsonObject?)?.toString() ?: ""
                data["date_b"] = ((formData["route"] as kotlinx.serialization.json.JsonObject?)?.get("returnDate") as kotlinx.serialization.json.JsonObject?)?.toString() ?: ""
                // With no fallback, a missing route, station or code is reported as the text
                // "null".
                data["destination_a"] = ((formData["route"] as kotlinx.serialization.json.JsonObject?)?.get("departureStation") as kotlinx.serialization.json.JsonObject?)?.get("code").toString()
                data["destination_b"] = ""
                // The child count here excludes babies, unlike the total quantity in add_to_cart.
                data["num_adults"] = ((formData["passengerQuantity"] as kotlinx.serialization.json.JsonObject?)?.get("adultQuantity")?.toString()?.toInt() ?: 0)
                data["num_children"] = ((formData["passengerQuantity"] as kotlinx.serialization.json.JsonObject?)?.get("childQuantity")?.toString()?.toInt() ?: 0)
                // Depends on isOneWay from the last search; with no search since clear() it is
                // false and the trip reads as round trip.
                data["description"] = if (isOneWay) "Туда" else "Туда-Обратно"
                data["customer_user_id"] = ""
            } catch (e: Exception) {
                e.toString()
            }

            AppMetrica.reportEvent("travel_booking", data)
        }

        // Every parsed train and car is a new instance, so each list entry keeps its own values.
        private fun parseTrain(train: kotlinx.serialization.json.JsonObject?): Train {
            // A null train gives a Train with every field empty and no wagons. Each nested lookup
            // casts to JsonObject?, so a missing level yields an empty string but a present
            // non-object value throws to the caller.
            val parsed = Train()
            parsed.trainNumber = train?.get("number")?.toString() ?: ""
            parsed.displayNumber = train?.get("displayNumber")?.toString() ?: ""
            // A JSON null title gives an empty name; otherwise title must be an object and its
            // name is taken.
            parsed.trainName = if (train?.get("title") is kotlinx.serialization.json.JsonNull) "" else (train?.get("title") as kotlinx.serialization.json.JsonObject?)?.get("name")?.toString() ?: ""
            parsed.fromCode = (train?.get("fromStation") as kotlinx.serialization.json.JsonObject?)?.get("code")?.toString() ?: ""
            parsed.fromName = (train?.get("fromStation") as kotlinx.serialization.json.JsonObject?)?.get("name")?.toString() ?: ""
            parsed.fromCity = (train?.get("fromStation") as kotlinx.serialization.json.JsonObject?)?.get("city")?.toString() ?: ""
            parsed.toCode = (train?.get("toStation") as kotlinx.serialization.json.JsonObject?)?.get("code")?.toString() ?: ""
            parsed.toName = (train?.get("toStation") as kotlinx.serialization.json.JsonObject?)?.get("name")?.toString() ?: ""
            parsed.toCity = (train?.get("toStation") as kotlinx.serialization.json.JsonObject?)?.get("city")?.toString() ?: ""
            parsed.departureDate = train?.get("departureDate")?.toString() ?: ""
            parsed.arrivalDate = train?.get("arrivalDate")?.toString() ?: ""

            (train?.get("cars") as kotlinx.serialization.json.JsonArray?)?.let { cars ->
                for (car in cars) {
                    parsed.wagons.add(Wagon().apply {
                        number = (car as kotlinx.serialization.json.JsonObject?)?.get("number")?.toString() ?: ""
                        price = ((car as kotlinx.serialization.json.JsonObject?)?.get("clientCommission") as kotlinx.serialization.json.JsonObject?)?.get("minTariff").toString()
                        fee = ((car as kotlinx.serialization.json.JsonObject?)?.get("clientCommission") as kotlinx.serialization.json.JsonObject?)?.get("minFee").toString()
                    })
                }
            }

            return parsed
        }

        /**
         * Builds a product-details event whose referrer is a button on a screen with categories
         * ЖД, from and to, and reports it; product id and price are constants.
         */
        private fun sendShowProductDetailsEvent(trainNumber: String, from: String, to: String, departureDate: String) {
            val screen = ECommerceScreen()
                .setName("TrainPlaceSelectionScreen")
                .setCategoriesPath(listOf("ЖД", from, to))

            val product = ECommerceProduct("020У")
                .setName("$from-$to")
                .setCategoriesPath(listOf("ЖД", from, to))
                .setActualPrice(ECommercePrice(ECommerceAmount(2000.0, "RUB")))

            val referrer = ECommerceReferrer()
                .setType("button")
                .setIdentifier("wagon_type_button")
                .setScreen(screen)

            val event = ECommerceEvent.showProductDetailsEvent(product, referrer)

            AppMetrica.reportECommerce(event)
        }

        /**
         * Reports a product card for the stored train number on the car-type screen, with a zero
         * price.
         */
        private fun sendShowProductCardEvent() {
            // Outbound route while only outbound trains are loaded, return route once both are loaded
            val (from, to) = when {
                // After only the outbound load, a trip from A to B gives A-B; once the return list
                // is loaded it gives B-A; with no loads both are empty and the name is just "-".
                trainsThere.isNotEmpty() && trainsBack.isEmpty() -> Pair(fromThere, toThere)
                trainsThere.isNotEmpty() && trainsBack.isNotEmpty() -> Pair(fromBack, toBack)
                else -> Pair("", "")
            }

            val screen = ECommerceScreen()
                .setName("TrainCarTypeScreen")
                .setCategoriesPath(listOf("ЖД", from, to))

            val product = ECommerceProduct(trainNumber)
                .setName("$from-$to")
                .setCategoriesPath(listOf("ЖД", from, to))
                .setActualPrice(ECommercePrice(ECommerceAmount(0, "RUB")))

            val event = ECommerceEvent.showProductCardEvent(product, screen)

            AppMetrica.reportECommerce(event)
        }

        /**
         * Uses the outbound route even on a return leg; with no search since the last reset the
         * name is " - ".
         */
        private fun sendShowScreenEvent() {
            AppMetrica.reportECommerce(
                ECommerceEvent.showScreenEvent(
                    ECommerceScreen()
                        .setName("$fromThere - $toThere")
                        .setCategoriesPath(listOf("ЖД", fromThere, toThere))
                )
            )
        }

        /**
         * Resets every shared field so that train lists and selections from a previous journey do
         * not carry into the next one. Only the search branch of createAppMetricaEventFromJson
         * calls it, so the e-commerce handler's train lists reset only through that branch.
         */
        fun clear() {
            trainsThere.clear()
            trainsBack.clear()
            selectedTrainThere = null
            selectedTrainBack = null
            isOneWay = false
            fromThere = ""
            toThere = ""
            fromBack = ""
            toBack = ""
            departureDate = ""
            returnDate = ""
            trainNumber = ""
            wagonType = ""
        }


        /**
         * Scans the named payloads in order and handles only the first whose name matches,
         * returning true; later items are ignored. railway_trains_approve_places counts only when
         * selectByParamsList is non-empty, otherwise the scan moves on. Returns false for an empty
         * list or when no name matches.
         */
        fun createAppMetricaEventFromJson(jsons: MutableList<Pair<String, String>>, selectByParamsList: MutableList<Pair<String, String>>): Boolean {
            for (item in jsons) {

                if(item.first == "railway_search_trains") {
                    // A new search starts a new journey, so old state is dropped before
                    // getSearchEvent fills it again.
                    clear()
                    getSearchEvent(item.second)
                    return true
                }

                if(item.first == "railway_trains_load") {
                    getListViewEvent(item.second)
                    return true
                }

                if(item.first == "railway_trains_change_car_type") {
                    getContentViewEvent(item.second)
                    return true
                }

                if(item.first == "railway_trains_select_places_by_scheme") {
                    getSelectBySchemeEvent(item.second)
                    return true
                }

                if(item.first == "railway_trains_approve_places" && selectByParamsList.isNotEmpty()) {
                    getSelectByParametersEvent(selectByParamsList)
                    return true
                }

                if(item.first == "railway_docs_book_success") {
                    getBookingEvent(item.second)
                    return true
                }

                if(item.first == "railway_buyticket_pay") {
                    getTravelBookingEvent(item.second)
                    return true
                }
                if(item.first == "railway_paymentresult_payment_success") {
                    AppMetrica.reportEvent("add_payment_info", mutableMapOf<String, Any>("success" to true))
                    return true
                }
            }
            return false
        }

        /**
         * Handles one named event for the e-commerce reports. Returns true only for the booking,
         * pay and payment-success names, which it does not otherwise act on; every other name,
         * handled or not, returns false. The checks are separate ifs, so one name can run more
         * than one branch.
         */
        fun createEcommerceAppMetricaEventFromJson(eventName: String, eventData: String) : Boolean {
            if(eventName == "railway_search_trains") {
                try {
                    val json = Json.decodeFromString<kotlinx.serialization.json.JsonObject>(eventData)
                    val formData = json.toMutableMap()["data"] as kotlinx.serialization.json.JsonObject
                    fromThere = formData["from"]?.toString() ?: ""
                    toThere = formData["to"]?.toString() ?: ""
                    departureDate = formData["departureDate"]?.toString() ?: ""
                    returnDate = formData["returnDate"]?.toString() ?: ""
                    isOneWay = formData["tripType"].toString() == "\"OneWay\""
                    // For a round trip the return route is the outbound one reversed; for one-way
                    // it keeps its earlier value.
                    if(!isOneWay) {
                        fromBack = toThere
                        toBack = fromThere
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Sent even if parsing failed, in which case it uses whatever route the shared
                // fields already held.
                sendShowScreenEvent()
            }
            if(eventName == "railway_trains_load") {
                try {
                    val json = Json.decodeFromString<kotlinx.serialization.json.JsonObject>(eventData)
                    val formData = json.toMutableMap()["data"] as kotlinx.serialization.json.JsonObject
                    if(formData.containsKey("trains")) {
                        val trains = formData["trains"] as kotlinx.serialization.json.JsonArray?
                        if (trainsThere.isNotEmpty()) {
                            if (trainsBack.isEmpty()) {
                                trains?.let {
                                    for (train in it) {
                                        // A non-object entry, or a nested value parseTrain cannot
                                        // cast, throws here; the catch below keeps the trains
                                        // already added.
                                        trainsBack.add(parseTrain(train as kotlinx.serialization.json.JsonObject))
                                    }
                                }
                            }
                        } else {
                            trains?.let {
                                for (train in it) {
                                    trainsThere.add(parseTrain(train as kotlinx.serialization.json.JsonObject))
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if(eventName == "railway_trains_approve_places") {
                // Acts only when the raw text mentions approximateCost anywhere. This parse sits
                // outside a try, so a malformed payload throws to the caller.
                if(eventData.contains("approximateCost")) {
                    val json = Json.decodeFromString<kotlinx.serialization.json.JsonObject>(eventData)
                    val formData = json.toMutableMap()["data"] as kotlinx.serialization.json.JsonObject
                    sendShowProductCardEvent()
                }
            }
            if(eventName == "railway_trains_change_car_type") {
                try {
                    val json = Json.decodeFromString<kotlinx.serialization.json.JsonObject>(eventData)
                    val formData = json.toMutableMap()["data"] as kotlinx.serialization.json.JsonObject
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if(eventName == "railway_trains_select_car") {
                try {
                    val json = Json.decodeFromString<kotlinx.serialization.json.JsonObject>(eventData)
                    val formData = json.toMutableMap()["data"] as kotlinx.serialization.json.JsonObject
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if(eventName == "railway_trains_select_places_by_scheme") {
            }
            if(eventName == "railway_trains_approve_places") {
                try {
                    val json = Json.decodeFromString<kotlinx.serialization.json.JsonObject>(eventData)
                    val formData = json.toMutableMap()["data"] as kotlinx.serialization.json.JsonObject
                    val train = formData["route"] as kotlinx.serialization.json.JsonObject?
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if(eventName == "railway_docs_book_success") {
                return true
            }
            if(eventName == "railway_buyticket_pay") {
                return true
            }
            if(eventName == "railway_paymentresult_payment_success") {
                return true
            }
            return false
        }
    }

}

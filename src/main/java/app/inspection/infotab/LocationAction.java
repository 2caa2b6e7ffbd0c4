/*
 * Eight location actions; ActionSwitchMap numbers them 1 to 8 in this order.
 */
package app.inspection.infotab;

public enum LocationAction {
    DOWNLOAD_COMPANY_PROPERTY_PHOTO,
    NAVIGATE_TO_COORDINATES,
    NAVIGATE_TO_ADDRESS,
    SET_USING_GPS,
    SET_USING_ADDRESS,
    SET_USING_PIN_DROP,
    RESET_COORDINATES,
    ADD_TO_ROUTE
}

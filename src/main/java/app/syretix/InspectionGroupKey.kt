package app.syretix

/**
 * Coordinates in millionths of a degree; inspections with equal keys share one map marker.
 */
data class InspectionGroupKey(val latitude: Int, val longitude: Int)

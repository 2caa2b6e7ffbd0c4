/*
 * Declares the float-to-double conversion that ValueList.scaleValue calls.
 */
package app.measure;

class Converter {

    public double toDouble( float ratio ) {
       throw null;
    }


}

/*
 * Holds one float value and the index that ValueList prints with it.
 */
package app.measure;

class Sample {
    float value;
    int index;
}

/*
 * Declares an empty package-private class with no fields or methods.
 */
package quaroRia.directoryClie.raiseContainmentCha.adapter;

class Placeholder {
}

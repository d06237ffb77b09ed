/*
 * Empty package-private class with no fields or methods.
 */
package quaroRia.hardwareOperandOverflow.concreteRecursiveCons.upload.core;

class Placeholder {
}

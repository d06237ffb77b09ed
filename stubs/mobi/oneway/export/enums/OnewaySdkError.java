// Stand-in for the OneWay ad SDK's OnewaySdkError: why the SDK failed.
package mobi.oneway.export.enums;

public enum OnewaySdkError {
    LOAD_ERROR
}

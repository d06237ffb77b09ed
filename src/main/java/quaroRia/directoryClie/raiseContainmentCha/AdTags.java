/*
 * Declares an empty class whose only member is a private static tag string.
 */
package quaroRia.directoryClie.raiseContainmentCha;

public class AdTags {

    private static String logTag = "quaroRia.directoryClie.raiseContainmentCha.lilftwwbq";

    public AdTags() {
    }

}

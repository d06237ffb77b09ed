/*
 * Holds one shared TopOnAdapter, created when this holder class is first initialized.
 */
package quaroRia.directoryClie.raiseContainmentCha.adapter;

class AdManagerHolder
{
    static final TopOnAdapter instance = new TopOnAdapter();
    private AdManagerHolder()
    {
    }
}

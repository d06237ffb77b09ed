package quaroRia.hardwareOperandOverflow.concreteRecursiveCons;

/**
 * Receives work posted through {@link contAtomicSu#dispatch(Runnable)}.
 */
public interface Dispatcher {

    /**
     * Dispatches work.
     *
     * @param runnable the work to run.
     */
    public void dispatch(final Runnable runnable);

}

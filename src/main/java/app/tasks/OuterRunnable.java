/*
 * Adapts a HostComponent to Runnable: each run calls its innerInvoke with the fixed argument 0.
 */
package app.tasks;

final class OuterRunnable implements Runnable {
    private final HostComponent hostComponent;

    OuterRunnable(final HostComponent hostComponent) {
        super();
        this.hostComponent = hostComponent;
    }

    @Override
    public final void run() {
        this.hostComponent.innerInvoke(DEFAULT_VALUE);
    }

    private static final int DEFAULT_VALUE = 0;
}

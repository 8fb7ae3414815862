package app.tasks;

/** The host an OuterRunnable calls when it runs. */
interface HostComponent {
    void innerInvoke(int value);
}

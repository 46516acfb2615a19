/*
 * Callback that receives progress ticks and a final completion notice.
 */
package app.layout.organic;

public interface ProgressListener {
    public void onTick(long tick);
    public void onDone();
}

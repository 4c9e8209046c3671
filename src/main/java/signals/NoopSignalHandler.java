/*
 * Receives signals and deliberately takes no action on them.
 */
package signals;

import sun.misc.Signal;
import sun.misc.SignalHandler;

public final class NoopSignalHandler implements SignalHandler {

    @Override // sun.misc.SignalHandler
    public void handle(Signal signal) {
    }
}

package app.lorsafen.contract;

import app.ui.listener.OnSingleClickListener;

/**
 * Marker for voice-match views; adds nothing beyond the single-click listener contract.
 */
public interface LorsaFenCallbacks extends OnSingleClickListener {

}

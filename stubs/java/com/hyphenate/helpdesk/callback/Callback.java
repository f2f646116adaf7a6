// Stand-in for the Hyphenate help-desk SDK (com.hyphenate.helpdesk): result callback.
package com.hyphenate.helpdesk.callback;

import com.hyphenate.EMCallBack;

/**
 * Result of a help-desk call (same steps as EMCallBack, so either client takes it).
 */
public interface Callback extends EMCallBack {
}

/*
 * Holds a shared, mutable static list of callbacks run when the token changes.
 */
package com.galtara;

import java.util.ArrayList;
import java.util.List;

public class TokenListeners {
    public static List<TokenListener> listeners = new ArrayList<>();

    public interface TokenListener {
        void onTokenChanged();
    }
}

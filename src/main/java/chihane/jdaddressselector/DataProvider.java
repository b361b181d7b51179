/*
 * Providers load selectable items for a tab and id, then return them through a receiver callback.
 */
package chihane.jdaddressselector;

import java.util.List;

public interface DataProvider {
    void provideData(int tab, int id, DataReceiver receiver);

    interface DataReceiver {
        void send(List<ISelectAble> data, int phase);
    }
}

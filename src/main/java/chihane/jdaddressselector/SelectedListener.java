package chihane.jdaddressselector;

import java.util.ArrayList;

/**
 * Called once every level of the Selector has a choice, with the choices from the first level on.
 */
public interface SelectedListener {
    void onAddressSelected(ArrayList<ISelectAble> selected);
}

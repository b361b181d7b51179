package chihane.jdaddressselector;

/**
 * One choice offered by the Selector: its shown name, its id (handed to the DataProvider as the
 * parent id of the next level) and a free argument.
 */
public interface ISelectAble {
    String getName();

    int getId();

    Object getArg();
}

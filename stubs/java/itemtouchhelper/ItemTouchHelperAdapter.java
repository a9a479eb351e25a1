package itemtouchhelper;

/**
 * Stand-in for the drag-and-drop helper library's adapter contract, which no registry serves:
 * onItemMove(from, to) moves a row, onItemDismiss(position) removes a swiped one.
 */
public interface ItemTouchHelperAdapter {
    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}

package itemtouchhelper;

/**
 * Stand-in for the drag-and-drop helper library's drag listener type, which no registry serves.
 * None of its members is called.
 */
public interface OnStartDragListener {
}

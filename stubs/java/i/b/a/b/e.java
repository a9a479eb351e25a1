package i.b.a.b;

/**
 * Stand-in for the drag-and-drop helper library's adapter contract, which no registry serves:
 * a(from, to) moves a row, a(position) removes a swiped one.
 */
public interface e {
    boolean a(int fromPosition, int toPosition);

    void a(int position);
}

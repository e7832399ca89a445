/*
 * Holds one board line: its id, the cell indices it covers, and a combination and first-win
 * position (starting at -1) for other code to fill.
 */
package slots.reznic.net.objects;

public class Line {

    public int[] cellId = null;

    public int id, firstElementWonElementPosition = -1;

    public Combination combination;


    public Line(final int id, final int... cellIds) {
        this.id = id;
        cellId = cellIds.clone();
    }

    @Override
    public String toString() {
        final StringBuilder buf = new StringBuilder();
        buf.append( "id[" ).append( id );
        buf.append( "] comb[" ).append( combination );
        return buf.toString();
    }
}

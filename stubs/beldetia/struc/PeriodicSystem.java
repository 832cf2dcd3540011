// Stand-in for the outside chemistry library: element names and symbols, from CDK's element table.
package beldetia.struc;

import org.openscience.cdk.config.Elements;

public final class PeriodicSystem {
    private PeriodicSystem() {
    }

    public static String getSymbol(int atno) {
        return Elements.ofNumber(atno).symbol();
    }

    public static String getName(int atno) {
        String name = Elements.ofNumber(atno).name();
        return name.charAt(0) + name.substring(1).toLowerCase();
    }

    /** The number of real elements; CDK also lists some of them a second time under their old names. */
    public static int getElementCount() {
        int count = 0;
        for (Elements e : Elements.values()) {
            count = Math.max(count, e.number());
        }
        return count;
    }
}

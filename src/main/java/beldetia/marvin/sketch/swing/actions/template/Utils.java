/*
 * Compares atoms and bonds by chemical properties rather than by identity. Atoms match on charge,
 * atomic number and radical state; bonds match on equal flags plus end atoms that match in either
 * order.
 */
package beldetia.marvin.sketch.swing.actions.template;

import beldetia.struc.MolAtom;
import beldetia.struc.MolBond;

class Utils {
    private Utils() {
    }

    public static boolean sameAtom(final MolAtom molAtom, final MolAtom molAtom2) {
        // Two nulls match through the identity test, while one null and one atom never match.
        return molAtom == molAtom2 || (molAtom != null && molAtom2 != null && molAtom.getCharge() == molAtom2.getCharge() && molAtom.getAtno() == molAtom2.getAtno() && molAtom.getRadical() == molAtom2.getRadical());
    }

    public static boolean sameBond(final MolBond molBond, final MolBond molBond2) {
        // The bonds themselves must be non-null; the swapped check lets a bond A-B match a bond
        // B-A.
        return molBond.getFlags() == molBond2.getFlags() && ((sameAtom(molBond.getAtom1(), molBond2.getAtom1()) && sameAtom(molBond.getAtom2(), molBond2.getAtom2())) || (sameAtom(molBond.getAtom2(), molBond2.getAtom1()) && sameAtom(molBond.getAtom1(), molBond2.getAtom2())));
    }
}

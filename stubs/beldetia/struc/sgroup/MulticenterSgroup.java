// Stand-in for the outside chemistry library: a kind of S-group.
package beldetia.struc.sgroup;

import beldetia.struc.Sgroup;

public class MulticenterSgroup extends Sgroup {
    public MulticenterSgroup(int type) {
        super(type);
    }
}

// Stand-in for the outside chemistry library: a kind of S-group.
package beldetia.struc.sgroup;

import beldetia.struc.Sgroup;

public class DataSgroup extends Sgroup {
    public DataSgroup(int type) {
        super(type);
    }
}

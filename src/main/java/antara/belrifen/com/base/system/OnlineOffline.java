/*
 * Three connectivity states, each with an integer code: 1 online, 0 offline, -1 not yet checked.
 */
package antara.belrifen.com.base.system;

public enum OnlineOffline {
    ONLINE(1),OFFLINE(0), UNCHECKED(-1);

    private Integer value;

    OnlineOffline(Integer value) {
        this.value = value;
    }

    public Integer getValue() {
        return value;
    }
}

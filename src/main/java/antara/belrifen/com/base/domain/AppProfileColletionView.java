/*
 * A serializable wrapper around a list of profile entrances, used as the request body of
 * AndroidProfilerWebservice.register.
 */
package antara.belrifen.com.base.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AppProfileColletionView implements Serializable {

    /**
     * Starts as an empty list, but the setter accepts any list, including null.
     */
    private List<AppProfileEntranceView> entrances = new ArrayList<>();

    public List<AppProfileEntranceView> getEntrances() {
        return entrances;
    }

    public void setEntrances(List<AppProfileEntranceView> entrances) {
        this.entrances = entrances;
    }
}

/*
 * Holds a list of ChainInfoCallback entries, exposed through a getter and a setter.
 */
package com.FenroTix.io.entity.init;

import java.util.List;

public class InitPa {

    private List<ChainInfoCallback> data;

    public List<ChainInfoCallback> getData() {
        return data;
    }

    public void setData(List<ChainInfoCallback> data) {
        this.data = data;
    }
}

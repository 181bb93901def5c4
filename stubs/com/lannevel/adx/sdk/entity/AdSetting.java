// Stand-in for the ADX SDK's settings entity (not the real SDK): slots, each with its waterfall.
package com.lannevel.adx.sdk.entity;

import java.util.List;

public class AdSetting {
    private final Data data;

    public AdSetting(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private final List<As> as;

        public Data(List<As> as) {
            this.as = as;
        }

        public List<As> getAs() {
            return as;
        }

        /** One ad slot. */
        public static class As {
            private final String slotId;
            private final Wf wf;

            public As(String slotId, Wf wf) {
                this.slotId = slotId;
                this.wf = wf;
            }

            public String getSlotId() {
                return slotId;
            }

            public Wf getWf() {
                return wf;
            }

            /** The slot's waterfall. */
            public static class Wf {
                private final List<So> so;

                public Wf(List<So> so) {
                    this.so = so;
                }

                public List<So> getSo() {
                    return so;
                }

                /** One source: network id, its unit id, position, valid time in ms and cpm. */
                public static class So {
                    private final String id;
                    private final String si;
                    private final int pos;
                    private final long vt;
                    private final String cpm;

                    public So(String id, String si, int pos, long vt, String cpm) {
                        this.id = id;
                        this.si = si;
                        this.pos = pos;
                        this.vt = vt;
                        this.cpm = cpm;
                    }

                    public String getId() {
                        return id;
                    }

                    public String getSi() {
                        return si;
                    }

                    public int getPos() {
                        return pos;
                    }

                    public long getVt() {
                        return vt;
                    }

                    public String getCpm() {
                        return cpm;
                    }
                }
            }
        }
    }
}

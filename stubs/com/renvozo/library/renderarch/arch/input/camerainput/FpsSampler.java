// Stand-in for the render engine's timing sampler (camerainput.FpsSampler; the render SDK is not
// served by any registry): an AnalysisEntity sums measured times and counts them, for a report
// under its key.
package com.renvozo.library.renderarch.arch.input.camerainput;

public class FpsSampler {

    public static class AnalysisEntity {
        private long sumTimeConsuming;
        private long count;
        private String reportKey;

        /** One measured time. */
        public void refreshTime(long time) {
            refreshTime(time, 1);
        }

        /** count measured times summing to time. */
        public void refreshTime(long time, long count) {
            sumTimeConsuming += time;
            this.count += count;
        }

        /** Adds another entity's times to this one. */
        public void plus(AnalysisEntity other) {
            if (other != null) {
                sumTimeConsuming += other.sumTimeConsuming;
                count += other.count;
            }
        }

        public long getSumTimeConsuming() {
            return sumTimeConsuming;
        }

        public void setSumTimeConsuming(long sumTimeConsuming) {
            this.sumTimeConsuming = sumTimeConsuming;
        }

        public long getCount() {
            return count;
        }

        /** The average time, 0 without data. */
        public long getAverage() {
            return count == 0 ? 0 : sumTimeConsuming / count;
        }

        public boolean hasData() {
            return count > 0;
        }

        public void clearEntity() {
            sumTimeConsuming = 0;
            count = 0;
        }

        /** Names the key this entity is reported under. */
        public void generateReportKey(String key) {
            reportKey = key;
        }

        public String getReportKey() {
            return reportKey;
        }
    }
}

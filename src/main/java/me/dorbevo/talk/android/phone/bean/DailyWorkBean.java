/*
 * Holds one daily sentence record in DataBean, with text, translation, grade, level, two dates and
 * an enable flag. DataBean defines value equality over all eight fields with a matching hashCode,
 * so two records are equal only when every field matches, which lets them serve as keys in
 * hash-based collections. It also implements the raw Comparable interface, but its compareTo
 * treats every pair as equal.
 */
package me.dorbevo.talk.android.phone.bean;

import android.support.annotation.NonNull;

import com.BRIMELOR.base.BaseBean;

import java.io.Serializable;
import java.util.Date;

public class DailyWorkBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Raw Comparable means compareTo takes any Object, and the compiler does no type check on the
     * argument.
     */
    public static class DataBean  implements  Serializable,Comparable {

        private long daily_id;
        private String sentence_content;
        private String sentence_translation;
        private int sentence_grade;
        private int sentence_level;
        private Date create_time;
        private Date modify_time;
        private int enable;

        public long getDaily_id() {
            return daily_id;
        }

        public void setDaily_id(long daily_id) {
            this.daily_id = daily_id;
        }

        public String getSentence_content() {
            return sentence_content;
        }

        public void setSentence_content(String sentence_content) {
            this.sentence_content = sentence_content;
        }

        public String getSentence_translation() {
            return sentence_translation;
        }

        public void setSentence_translation(String sentence_translation) {
            this.sentence_translation = sentence_translation;
        }

        public int getSentence_grade() {
            return sentence_grade;
        }

        public void setSentence_grade(int sentence_grade) {
            this.sentence_grade = sentence_grade;
        }

        public int getSentence_level() {
            return sentence_level;
        }

        public void setSentence_level(int sentence_level) {
            this.sentence_level = sentence_level;
        }

        public Date getCreate_time() {
            return create_time;
        }

        public void setCreate_time(Date create_time) {
            this.create_time = create_time;
        }

        public Date getModify_time() {
            return modify_time;
        }

        public void setModify_time(Date modify_time) {
            this.modify_time = modify_time;
        }

        public int getEnable() {
            return enable;
        }

        public void setEnable(int enable) {
            this.enable = enable;
        }

        @Override
        public boolean equals(Object o) {
            // Identity short-cut first; then getClass rather than instanceof, so an instance of a
            // subclass is never equal to a DataBean, which keeps equals symmetric.
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            DataBean dataBean = (DataBean) o;

            // The cheap primitive comparisons come first; the reference fields after them use
            // null-safe checks in which two nulls count as equal and null against non-null does
            // not.
            if (daily_id != dataBean.daily_id) return false;
            if (sentence_grade != dataBean.sentence_grade) return false;
            if (sentence_level != dataBean.sentence_level) return false;
            if (enable != dataBean.enable) return false;
            if (sentence_content != null ? !sentence_content.equals(dataBean.sentence_content) : dataBean.sentence_content != null)
                return false;
            if (sentence_translation != null ? !sentence_translation.equals(dataBean.sentence_translation) : dataBean.sentence_translation != null)
                return false;
            // Date.equals compares millisecond values, so two distinct Date objects for the same
            // instant match.
            if (create_time != null ? !create_time.equals(dataBean.create_time) : dataBean.create_time != null)
                return false;
            return modify_time != null ? modify_time.equals(dataBean.modify_time) : dataBean.modify_time == null;
        }

        @Override
        public int hashCode() {
            // Folds the 64-bit id into 32 bits by XORing its high half into its low half: daily_id
            // 5 gives 5, and daily_id 1L << 32 gives 1.
            int result = (int) (daily_id ^ (daily_id >>> 32));
            result = 31 * result + (sentence_content != null ? sentence_content.hashCode() : 0);
            result = 31 * result + (sentence_translation != null ? sentence_translation.hashCode() : 0);
            result = 31 * result + sentence_grade;
            result = 31 * result + sentence_level;
            result = 31 * result + (create_time != null ? create_time.hashCode() : 0);
            result = 31 * result + (modify_time != null ? modify_time.hashCode() : 0);
            // Each step multiplies by 31 and lets int overflow wrap. With id 5, grade 2, level 3,
            // enable 1 and all four reference fields null the running value is 5, 155, 4805,
            // 148957, 4617670, 143147770, then 4437580870 wraps to 142613574, and this last step
            // gives 126053499.
            result = 31 * result + enable;
            return result;
        }

        @Override
        public int compareTo(@NonNull Object another) {
            // Returns 0 for every argument, so a stable sort such as Collections.sort leaves a
            // list in its original order, and a TreeSet or TreeMap using this ordering keeps only
            // one of these records.
            return 0;
        }
    }
}

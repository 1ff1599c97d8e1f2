/*
 * Carries review counts for one area: its name and id plus the number of reviewed and unreviewed
 * items, all as strings, with plain accessors and a toString that prints every field.
 */
package galrafen.com.blastbigdata.bean;

import java.io.Serializable;

public class ProvinceReview implements Serializable {
    private static final long serialVersionUID = -6595070748540508095L;
    private String area;//区域名称
    private String areaid;//区域id
    /**
     * Both counts are strings, so a caller that sums or compares them must parse them first, and
     * an unset count is null rather than "0".
     */
    private String reviewCount;//已审核的数量(个)
    private String untreatedreviewCount;//未审核数量(个)

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAreaid() {
        return areaid;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }

    public String getReviewCount() {
        return reviewCount;
    }

    public void setReviewCount(String reviewCount) {
        this.reviewCount = reviewCount;
    }

    public String getUntreatedreviewCount() {
        return untreatedreviewCount;
    }

    public void setUntreatedreviewCount(String untreatedreviewCount) {
        this.untreatedreviewCount = untreatedreviewCount;
    }

    @Override
    public String toString() {
        return "ProvinceReview{" +
                "area='" + area + '\'' +
                ", areaid='" + areaid + '\'' +
                ", reviewCount='" + reviewCount + '\'' +
                ", untreatedreviewCount='" + untreatedreviewCount + '\'' +
                '}';
    }
}

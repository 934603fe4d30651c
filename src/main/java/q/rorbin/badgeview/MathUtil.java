/*
 * Static geometry helpers working in radians: angle conversion, distance, the quadrant of one
 * point seen from another, and a pair of points offset along a slope. The quadrant numbers from
 * quadrant are the values normalizeAngle expects, and it shifts an angle by quarter turns.
 */
package q.rorbin.badgeview;

import android.graphics.PointF;

import java.util.List;

public class MathUtil {

    public static final double TWO_PI = 2.0 * Math.PI;

    public static double toDegrees(double angle) {
        // Matches Math.toDegrees; for example, PI/2 gives 90.
        return (angle / TWO_PI) * 360;
    }

    public static float distance(PointF pointF1, PointF pointF2) {
        // Euclidean distance, narrowed to float.
        return (float) Math.sqrt(Math.pow(pointF1.x - pointF2.x, 2) + Math.pow(pointF1.y - pointF2.y, 2));
    }

    /**
     * 返回点在第几象限，-1代表两点重合，或x与x，y与y轴在一直线上（1<2<3<4）
     *
     * @param from 第一个点
     * @param to   第二个点
     * @return 第一个点在第几象限，-1代表两点重合，或x与x，y与y轴在一直线上
     */
    public static int quadrant(PointF from, PointF to) {
        // Left with greater y is 1, right with greater y is 2, right with smaller y is 3, and left
        // with smaller y is 4. For example, from (0,0) to (-1,2) returns 1.
        if (to.x < from.x && to.y > from.y) {
            return 1;
        } else if (to.x > from.x && to.y > from.y) {
            return 2;
        } else if (to.x > from.x && to.y < from.y) {
            return 3;
        } else if (to.x < from.x && to.y < from.y) {
            return 4;
        }
        return -1;
    }

    public static double normalizeAngle(double angle, int quadrant) {
        if (angle < 0) {
            // A negative angle is lifted by a quarter turn; for example, -PI/6 becomes PI/3, and
            // quadrant 3 then adds PI, giving 4PI/3.
            angle += Math.PI / 2;
        }
        // Quadrant 1 adds nothing. Passing -1 subtracts PI, because the formula is applied
        // unchanged.
        return angle += (quadrant - 1) * Math.PI / 2;
    }

    public static void addOffsetPoints(PointF intersection, float radius, Double slope, List<PointF> outPoints) {
        float yOffset = 0;
        float xOffset = radius;
        if (slope != null) {
            // The offset follows the line's direction; for example, slope 1 with radius 10 gives
            // about 7.07 on each axis. A null slope leaves the whole offset on x.
            double angle = (float) Math.atan(slope);
            xOffset = (float) (radius * Math.cos(angle));
            yOffset = (float) (radius * Math.sin(angle));
        }
        // Adds two points on opposite sides of the intersection, each at distance radius from it.
        outPoints.add(new PointF(intersection.x + xOffset, intersection.y + yOffset));
        outPoints.add(new PointF(intersection.x - xOffset, intersection.y - yOffset));
    }

}

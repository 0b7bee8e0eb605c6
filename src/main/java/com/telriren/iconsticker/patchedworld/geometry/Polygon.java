/*
 * Builds a polygon from points added in order and answers point-in-polygon queries by ray casting.
 * The Builder joins each new point to the previous one with a LineSegment edge and widens an
 * axis-aligned bounding box as points arrive. close() or build() then adds the last-to-first edge
 * that closes the ring. contains() rejects points outside the box, casts a segment from just left
 * of the box to the point, and counts how many edges it crosses; an odd count means inside.
 */
package com.telriren.iconsticker.patchedworld.geometry;

import android.graphics.PointF;

import com.renvozo.library.util.Debug.Debug;

import java.util.ArrayList;
import java.util.List;

/**
 * 多边形
 */
public class Polygon
{

    private static final String TAG = Polygon.class.getSimpleName() + "2";

    public static Polygon.Builder builder(){
        return new Polygon.Builder();
    }


    public static class Builder
    {
        private List<PointF> points = new ArrayList<>();
        private List<LineSegment> edges = new ArrayList<>();
        private Bounds bounds = null;
        /**
         * True until the first point seeds the bounds; after that, points only widen the existing
         * box.
         */
        private boolean first = true;
        /**
         * Set by close(), so build() does not add the closing edge a second time; the next
         * addPoint starts a fresh point list.
         */
        private boolean closed = false;
        public Builder()
        {
        }


        private void validate()
        {
            // Fewer than three points cannot enclose an area, and both close() and build() call
            // this, so either one throws on such input.
            if (points.size()<3)
            {
                throw new RuntimeException("Polygon must have at least 3 points");
            }
        }


        public Builder addPoint(PointF px)
        {
            if (closed)
            {
                points = new ArrayList<>();
                closed = false;
            }
            updateBounds(px);
            this.points.add(px);
            // Each point after the first forms an edge with the one before it: points A, B, C give
            // edges A-B and B-C, and the C-A edge comes from close() or build().
            if (points.size()>1)
            {
                LineSegment edge = new LineSegment(points.get(points.size()-2), px);
                edges.add(edge);
            }
            return this;
        }


        public Builder close()
        {
            validate();
            LineSegment edge = new LineSegment(points.get(points.size()-1), points.get(0));
            edges.add(edge);
            closed = true;
            return this;
        }


        private void updateBounds(PointF px)
        {
            if (this.first)
            {
                bounds = new Bounds();
                bounds.maxX = bounds.minX = px.x;
                bounds.maxY = bounds.minY = px.y;
                this.first = false;
            }
            else
            {
                // Once the box is seeded, min never exceeds max, so a value above maxX cannot also
                // be below minX and the else-if branch is enough.
                if (px.x > bounds.maxX)
                {
                    bounds.maxX = px.x;
                }
                else if (px.x < bounds.minX)
                {
                    bounds.minX = px.x;
                }
                if (px.y > bounds.maxY)
                {
                    bounds.maxY = px.y;
                }
                else if (px.y < bounds.minY)
                {
                    bounds.minY = px.y;
                }
            }
        }


        public Polygon build()
        {
            validate();
            // Adds the closing edge only when close() has not already added it, so the ring closes
            // exactly once.
            if (!closed)
            {
                edges.add(new LineSegment(points.get(points.size()-1), points.get(0)));
            }
            return new Polygon(edges, bounds);
        }
    }

    private final List<LineSegment> edges ;
    private final Bounds bounds ;


    /**
     * The infinite defaults are never read, because the first added point replaces all four
     * values.
     */
    private static class Bounds
    {
        public float minX = Float.NEGATIVE_INFINITY;
        public float maxX = Float.NEGATIVE_INFINITY;
        public float minY = Float.NEGATIVE_INFINITY;
        public float maxY = Float.NEGATIVE_INFINITY;
    }


    private boolean isInsideBounds(PointF px)
    {
        if (px.x<bounds.minX || px.x>bounds.maxX)
        {
            return false;
        }
        if (px.y<bounds.minY || px.y>bounds.maxY)
        {
            return false;
        }
        return true;
    }


    public boolean contains(
            PointF px
    )
    {
        Debug.debug("pdrag", "inBoundingBox"+isInsideBounds(px));
        Debug.debug("pdrag", "min x= " + bounds.minX);
        Debug.debug("pdrag", "max x= "+bounds.maxX);
        Debug.debug("pdrag", "min y= " +bounds.minY);
        Debug.debug("pdrag", "max y= " +bounds.maxY);

        // The cheap box test comes first, so points outside the box skip the edge loop entirely.
        if (isInsideBounds(px)){
            LineSegment ray = createRay(px);

            int c = 0;

            for (LineSegment used : edges) {
                if (intersects(ray, used)) {
                    c++;
                }
            }

            // Even-odd rule: a ray that crosses one edge ends inside the polygon, while one that
            // crosses two has passed in and back out.
            if ((c % 2) == 1) {
                Debug.debug("pdrag", "insize= true");
                return true;
            }
        }
        Debug.debug("pdrag", "insize= false");
        return false;
    }


    public String toString()
    {
        // The header lists the four corners of the bounding box, then each edge is printed as
        // start --> end.
        StringBuilder sb = new StringBuilder();
        sb.append("BoundingBox: [").append(bounds.minX).append(",").append(bounds.minY).append("]")//A
            .append(", [").append(bounds.maxX).append(", ").append(bounds.minY).append("]")//B
            .append(", [").append(bounds.minX).append(", ").append(bounds.maxY).append("]")//C
            .append(", [").append(bounds.maxX).append(", ").append(bounds.maxY).append("]");//D
        sb.append("\nPolygon edges");
        for (LineSegment edge : edges)
        {
            sb.append("\n[").append(edge.getStart().x).append(", ").append(edge.getStart().y).append("]").append(" --> [").append(edge.getEnd().x).append(", ").append(edge.getEnd().y).append("]");
        }
        return sb.toString();
    }



    private Polygon(List<LineSegment> edges, Bounds bounds){
        this.edges    = edges;
        this.bounds   = bounds;
    }


    private LineSegment createRay(PointF px)
    {
        // The offset is 1% of the box width, which puts the ray start left of every vertex; for a
        // box with x from 0 to 200, the start x is -2. The ray is a finite segment ending at px.
        float delta = (bounds.maxX-bounds.minX)/100f;
        PointF start = new PointF(bounds.minX-delta, bounds.minY);
        LineSegment edge = new LineSegment(start, px);


        return edge;
    }


    public List<LineSegment> getEdges()
    {
        return edges;
    }


    /**
     * Finds where the two lines meet, then counts it as a crossing only if that point lies within
     * both segments' boxes.
     */
    private boolean intersects(
            LineSegment first,
            LineSegment second
    )
    {
        PointF pint = null;
        if (!first.isVertical() && !second.isVertical())
        {
            float a = first.getSlope();
            float c = second.getSlope();
            float b = first.getIntercept();
            float d = second.getIntercept();
            // Equal slopes mean the lines are parallel or collinear, and such pairs are counted as
            // not crossing.
            if (a-c == 0) return false;

            // Setting ax + b = cx + d gives x = (d - b) / (a - c). For y = x and y = -x + 2 this
            // gives x = (2 - 0) / (1 + 1) = 1 and y = 1.
            float x = (d - b) / (a-c);
            float y = second.getSlope() * x + second.getIntercept();
            pint = new PointF(x, y);
        }
        else if (first.isVertical() && !second.isVertical())
        {
            float x = first.getStart().x;
            float y = second.getSlope()*x + second.getIntercept();
            pint = new PointF(x, y);
        }
        else if (!first.isVertical() && second.isVertical())
        {
            float x = second.getStart().x;
            float y = first.getSlope()*x + first.getIntercept();
            pint = new PointF(x, y);
        }
        else
        {
            // Two vertical segments are parallel, so they have no single crossing point.
            return false;
        }
        return second.containsPoint(pint) && first.containsPoint(pint);
    }



}

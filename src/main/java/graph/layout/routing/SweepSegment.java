/*
 * Extends the plain segment with sweep state: start and end positions, lower and upper bounds, a
 * layer, an active flag, two pending lists, neighbours in a left and a right list, and events kept
 * in ascending position order. Neighbour lists are expected to be mirrored between segments, and
 * unlinkSegment relies on this when it detaches this segment or swaps it for another. Events are
 * accepted only inside the inherited getMin..getMax range. addEvent keeps every in-range event,
 * while insertEvent drops one that matches an existing event's edge and flag at the same position.
 */
package graph.layout.routing;

import app.reflect.EdgeInfo;
import app.reflect.ListCursor;
import app.reflect.ListNode;
import app.reflect.MutableList;

/**
 * Axis-aligned segment with neighbour lists, bounds and a list of events ordered by position.
 */
class SweepSegment extends Segment2 {
    /**
     * unlinkSegment assumes a segment in this left list holds this segment in its own right list,
     * and the other way round.
     */
    public MutableList leftList = new MutableList();
    public MutableList rightList = new MutableList();
    protected boolean active;
    protected double startPos;
    protected double endPos;
    protected double minBound;
    protected double maxBound;
    private int layer;
    /**
     * Stays null until the first in-range event arrives and is never reset, so hasEvents stays
     * true even after every event has been removed.
     */
    protected MutableList events;
    public MutableList pendingA;
    public MutableList pendingB;

    public SweepSegment(double startX, double startY, double endX, double endY, boolean vertical) {
        super(startX, startY, endX, endY, vertical);
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setStartPos(double start) {
        this.startPos = start;
    }

    public void setEndPos(double end) {
        this.endPos = end;
    }

    public void setPendingA(MutableList list) {
        this.pendingA = list;
    }

    public void setPendingB(MutableList list) {
        this.pendingB = list;
    }

    public void setMinBound(double minimum) {
        this.minBound = minimum;
    }

    public void setMaxBound(double maximum) {
        this.maxBound = maximum;
    }

    public void setLayer(int layer) {
        this.layer = layer;
    }

    public boolean isActive() {
        return this.active;
    }

    public double getStartPos() {
        return this.startPos;
    }

    public double getEndPos() {
        return this.endPos;
    }

    public double getMinBound() {
        return this.minBound;
    }

    public double getMaxBound() {
        return this.maxBound;
    }

    public int getLayer() {
        return this.layer;
    }

    public MutableList getEvents() {
        return this.events;
    }

    public boolean hasEvents() {
        return this.events != null;
    }

    public void addSegments(boolean isLeft, MutableList segments) {
        if (isLeft) {
            this.leftList.appendAll(segments);
        } else {
            this.rightList.appendAll(segments);
        }
    }

    public void addSegment(boolean isLeft, SweepSegment segment) {
        if (isLeft) {
            this.leftList.add(segment);
        } else {
            this.rightList.add(segment);
        }
    }

    /**
     * With GridStyle.mode 0 only the first occurrence, compared by reference, is removed before
     * returning.
     */
    public void removeSegment(boolean isLeft, SweepSegment segment) {
        int mode = GridStyle.mode;
        MutableList list = isLeft ? this.leftList : this.rightList;
        ListCursor cursor = list.cursor();
        while (cursor.isValid()) {
            if (segment == cursor.current()) {
                list.removeAt(cursor);
                if (mode == 0) {
                    return;
                }
            }
            cursor.next();
            if (mode != 0) {
                return;
            }
        }
    }

    public void clearSegments(boolean isLeft) {
        MutableList list = isLeft ? this.leftList : this.rightList;
        list.clear();
    }

    /**
     * Changes only the neighbours' opposite-side lists, never this segment's own lists. A null
     * segment removes this segment from those lists. Otherwise each reference is swapped in place.
     * Example: with isLeft true, a left neighbour whose right list is [A, this, B] ends up with
     * [A, segment, B].
     */
    public void unlinkSegment(boolean isLeft, SweepSegment segment) {
        int mode = GridStyle.mode;
        MutableList list = isLeft ? this.leftList : this.rightList;
        if (segment == null) {
            // remove this segment from the opposite-side lists of its neighbours
            ListCursor outer = list.cursor();
            while (outer.isValid()) {
                SweepSegment node = (SweepSegment)outer.current();
                MutableList sublist = isLeft ? node.rightList : node.leftList;
                ListCursor inner = sublist.cursor();
                while (inner.isValid()) {
                    SweepSegment target = (SweepSegment)inner.current();
                    if (target == this) {
                        sublist.removeAt(inner);
                    }
                    inner.next();
                    if (mode != 0) {
                        break;
                    }
                }
                outer.next();
                if (mode != 0) {
                    break;
                }
            }
            return;
        }
        // replace this segment by the given one in the opposite-side lists of its neighbours
        ListCursor outer = list.cursor();
        while (outer.isValid()) {
            SweepSegment node = (SweepSegment)outer.current();
            MutableList sublist = isLeft ? node.rightList : node.leftList;
            ListNode inner = sublist.firstNode();
            while (inner != null) {
                SweepSegment target = (SweepSegment)inner.getValue();
                if (target == this) {
                    // Setting the value on the existing node keeps the replacement at the same
                    // place in the neighbour's order.
                    sublist.setValue(inner, segment);
                }
                inner = sublist.nextNode(inner);
                if (mode != 0) {
                    break;
                }
            }
            outer.next();
            if (mode != 0) {
                break;
            }
        }
    }

    public void addEvent(EdgeInfo edge, double position, byte index, boolean flag) {
        int mode = GridStyle.mode;
        // Bounds are inclusive. Example: with getMin 0 and getMax 10, positions 0 and 10 are kept
        // but 10.5 is dropped without notice.
        if (position < this.getMin() || position > this.getMax()) {
            return;
        }
        // The list is created lazily, so the first event needs no search for its place.
        if (this.events == null) {
            this.events = new MutableList();
            Event newEvent = new Event(edge, position, index, flag);
            this.events.add(newEvent);
            return;
        }
        boolean inserted = false;
        ListNode node = this.events.firstNode();
        while (node != null && !inserted) {
            // The strict comparison puts a new event after existing events at an equal position.
            // Example: adding 5 to [2, 5, 8] gives [2, 5, 5(new), 8].
            if (((Event)node.getValue()).position > position) {
                Event evt = new Event(edge, position, index, flag);
                node = this.events.insertBefore(evt, node);
                inserted = true;
                // Setting inserted ends the while loop, so only one event is added. The fallback
                // below appends at the end when no larger position exists.
                if (mode == 0) {
                    continue;
                } else {
                    break;
                }
            }
            node = this.events.nextNode(node);
        }
        if (!inserted) {
            Event evt = new Event(edge, position, index, flag);
            this.events.add(evt);
        }
    }

    /**
     * Edges are compared by reference, and the index is not compared at all. Example: with (e1, 5,
     * true) present, an incoming (e1, 5, true) is dropped, while (e2, 5, true) goes after it.
     */
    public void insertEvent(Event incoming) {
        int mode = GridStyle.mode;
        if (incoming.position < this.getMin() || incoming.position > this.getMax()) {
            return;
        }
        if (this.events == null) {
            this.events = new MutableList();
            this.events.add(incoming);
            return;
        }
        boolean inserted = false;
        ListNode node = this.events.firstNode();
        while (node != null && !inserted) {
            Event current = (Event)node.getValue();
            double curPos = current.position;
            // Events at smaller positions are skipped, so the incoming event lands before the
            // first strictly larger position.
            if (curPos < incoming.position) {
                node = this.events.nextNode(node);
                continue;
            }
            if (curPos > incoming.position) {
                node = this.events.insertBefore(incoming, node);
                inserted = true;
                if (mode == 0) {
                    continue;
                } else {
                    break;
                }
            }
            // same position: an event for the same edge and flag is already present
            if (current.edge == incoming.edge && current.flag == incoming.flag) {
                inserted = true;
                if (mode != 0) {
                    break;
                }
                continue;
            }
            node = this.events.nextNode(node);
        }
        if (!inserted) {
            this.events.add(incoming);
        }
    }

    /**
     * Matches on edge reference, flag and exact double equality of the position, so a recomputed
     * position that differs slightly will not match. At most one event is removed.
     */
    public void removeMatchingEvent(EdgeInfo edge, double position, boolean flag) {
        int mode = GridStyle.mode;
        if (this.events == null) {
            return;
        }
        boolean removed = false;
        ListCursor cursor = this.events.cursor();
        while (cursor.isValid() && !removed) {
            Event evt = (Event)cursor.current();
            if (edge == evt.edge && evt.position == position && evt.flag == flag) {
                this.events.removeAt(cursor);
                removed = true;
            }
            cursor.next();
            if (mode != 0) {
                break;
            }
        }
    }

    /**
     * Matches by object identity, so an equal but distinct Event is not removed.
     */
    public void removeEvent(Event evt) {
        int mode = GridStyle.mode;
        if (this.events == null) {
            return;
        }
        boolean removed = false;
        ListCursor cursor = this.events.cursor();
        while (cursor.isValid() && !removed) {
            if (evt == cursor.current()) {
                this.events.removeAt(cursor);
                removed = true;
            }
            cursor.next();
            if (mode != 0) {
                break;
            }
        }
    }

    /**
     * Each call resets only one side: startPos to getMin() or endPos to getMax().
     */
    public void updateBounds(boolean updateStart) {
        if (updateStart) {
            this.startPos = this.getMin();
        } else {
            this.endPos = this.getMax();
        }
    }
}

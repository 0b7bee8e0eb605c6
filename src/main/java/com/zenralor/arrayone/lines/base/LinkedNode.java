/*
 * Singly linked list node with a final value. "of" creates a head, and append adds a node at the
 * tail and returns this node so calls can be chained.
 */
package com.zenralor.arrayone.lines.base;

public class LinkedNode<Node> {

    private LinkedNode<Node> next;

    public final Node value;

    private LinkedNode(Node node) {
        this.value = node;
    }

    public static <Node> LinkedNode<Node> of(Node node) {
        return new LinkedNode<Node>(node);
    }

    public LinkedNode<Node> append(Node node) {
        if (next != null) {
            next.append(node);
        } else {
            next = new LinkedNode<Node>(node);
        }
        return this;
    }

    public LinkedNode<Node> getNext() {
        return next;
    }
}

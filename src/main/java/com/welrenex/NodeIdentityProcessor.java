/*
 * XML node processor that returns each node it receives, unchanged.
 */
package com.welrenex;

import org.w3c.dom.Node;

public final class NodeIdentityProcessor implements XmlUtils.NodeProcessor<Node> {
    @Override
    public Node process(final Node input) {
        return input;
    }
}

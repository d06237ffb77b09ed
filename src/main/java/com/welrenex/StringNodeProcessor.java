package com.welrenex;

import org.w3c.dom.Node;

/**
 * XML node processor that maps each node to its text through XmlUtils.getNodeText.
 */
public final class StringNodeProcessor implements XmlUtils.NodeProcessor<String> {
    @Override
    public String process(final Node input) {
        return XmlUtils.getNodeText(input);
    }
}

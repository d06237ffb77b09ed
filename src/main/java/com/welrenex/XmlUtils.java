package com.welrenex;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Offers common functionality for working with XML.
 */
public class XmlUtils {

	/**
	 * Finds the first child node of the passed node that matches the other parameters. <br>
	 * If the passed node or element name is null, or if no child matches, this method
	 * will return null.
	 */
	public static Node findFirstChild(final Node node, final String pElementName,
			final String pAttributeName, final List<String> pAttributeValue) {
		if (node == null || pElementName == null)
			return null;

		// findChildren returns null only for the inputs already rejected above, so this receives a
		// list.
		final List<Node> nodes = findChildren(node, pElementName, pAttributeName, pAttributeValue);

		if (nodes == null || nodes.isEmpty())
			return null;

		return nodes.get(0);
	}

	/**
	 * Finds the child nodes of the passed node that match the parameters. <br>
	 * If none of the children match, the returned list will be empty. If the
	 * passed node or element name is null, the returned value will be null.
	 */
	public static List<Node> findChildren(final Node node, final String pElementName,
			final String pAttributeName, final List<String> pAttributeValue) {
		if (node == null || pElementName == null)
			return null;

		final List<Node> nodeList = new ArrayList<>();

		// Only direct children are scanned, not deeper descendants, in child order.
		final NodeList nl = node.getChildNodes();
		for (int i = 0; i < nl.getLength(); i++) {
			final Node child = nl.item(i);
			// Names are compared exactly and case-sensitively; text nodes are named "#text" by the
			// DOM, so they match only that name.
			if (child.getNodeName().equals(pElementName)
					&& attributeMatches(child, pAttributeName, pAttributeValue))
				nodeList.add(child);
		}

		return nodeList;
	}

	/**
	 * Returns the child node of the passed node that has the element name
	 * passed. If there is no child of that name, this method returns null.
	 */
	public static Node findChild(final Node node, final String pElementName) {
		// Null attribute criteria make attributeMatches accept every child, so the first child
		// with this name wins.
		return findFirstChild(node, pElementName, null, null);
	}

	/**
	 * Returns true if the node has an attribute with the name passed and one of
	 * the values passed. If the name or values are null, this method returns true.
	 */
	public static boolean attributeMatches(final Node node, final String pAttributeName,
			final List<String> pAttributeValue) {
		// A null name or a null list turns the filter off; an empty list, by contrast, matches
		// nothing.
		if (pAttributeName == null || pAttributeValue == null) {
			return true;
		}

		// getAttributes() is null for non-element nodes, so such nodes never match an attribute
		// filter.
		final NamedNodeMap nnm = node.getAttributes();
		if (nnm != null) {
			final Node attr = nnm.getNamedItem(pAttributeName);
			if (attr != null) {
				// The attribute value must equal one of the listed values exactly; no trimming or
				// case folding.
				if (pAttributeValue.contains(attr.getNodeValue()))
					return true;
			}
		}

		return false;
	}

	/**
	 * Returns the trimmed value of the first child of the passed node, or null
	 * if the node, its first child or that child's value is null.
	 */
	public static String getNodeText(final Node node) {
		String nodeText = null;
		// Only the first child's value is read; text after a second child node is not included,
		// and whitespace-only text gives "".
		if (node != null && node.getFirstChild() != null
				&& node.getFirstChild().getNodeValue() != null) {
			nodeText = node.getFirstChild().getNodeValue().trim();
		}
		return nodeText;
	}

	/**
	 * Returns the integer XML attribute with the specified name from the
	 * specified XML Node. If the node or name is null, or if the attribute
	 * cannot be parsed, this method returns null.
	 */
	public static Integer getIntAttribute(final Node node, final String pName) {
		if (node == null || pName == null) {
			return null;
		}

		try {
			// A missing attribute reaches parseInt as null, which throws NumberFormatException and
			// so also yields null; so do " 5", "5.0" and values outside int range.
			return Integer.parseInt(getAttribute(node, pName));
		} catch (NumberFormatException nfe) {
			return null;
		}
	}

	/**
	 * Returns a list with the values produced by a StringNodeProcessor for each
	 * element matching the specified criteria.
	 */
	public static List<String> findAttributeValues(final Document document, final String pElement,
			final String pAttributeName, final String pAttributeValue) {
		// Processor results that are null are left out of the list.
		return findProcessedNodes(document, pElement, pAttributeName, pAttributeValue,
				new StringNodeProcessor());
	}

	/**
	 * Returns the attribute with the name specified from the XML Node. If the
	 * node or name is null, or if the attribute does not exist, this method
	 * will return null.
	 */
	public static String getAttribute(final Node node, final String pName) {
		if (node == null || pName == null) {
			return null;
		}

		// The node must be an element: getAttributes() is null for other node types and is not
		// checked here.
		final Node attr = node.getAttributes().getNamedItem(pName);
		if (attr == null) {
			return null;
		}

		final String attrVal = attr.getNodeValue();
		return attrVal;
	}

	/**
	 * Iterates over the specified type of element in the passed document,
	 * passing those whose attribute matches through the specified
	 * NodeProcessor. If no attribute name or value is specified, then all
	 * elements of the specified type will be passed through the NodeProcessor.
	 * Non-null results are collected. <br>
	 * If the document passed in is null or no element matches, the returned
	 * list will be empty.
	 */
	@SuppressWarnings("unchecked")
	public static <T> List<T> findProcessedNodes(final Document document, final String pElement,
			final String pAttributeName, final String pAttributeValue,
			final NodeProcessor<T> processor) {
		final List<T> nodes = new ArrayList<>();

		if (document == null)
			return nodes;

		// getElementsByTagName searches all descendants in document order, so nested matches are
		// included too.
		final NodeList nl = document.getElementsByTagName(pElement);
		if (nl == null)
			return nodes;

		// The single value is wrapped in a one-element list so attributeMatches can be reused; a
		// null value leaves the filter off.
		final List<String> pAttributeValues = (pAttributeValue == null) ? null : Arrays
				.asList(pAttributeValue);

		for (int i = 0; i < nl.getLength(); i++) {
			final Node node = nl.item(i);
			if (node != null && attributeMatches(node, pAttributeName, pAttributeValues)) {
				// A null result drops the node, so the list can be shorter than the number of
				// matching elements.
				final T returnVal = processor.process(node);
				if (returnVal != null) {
					nodes.add(returnVal);
				}
			}
		}
		return nodes;
	}

	/**
	 * Iterates over elements of type pElement in the given document and returns
	 * a list with the values produced for them, in the order found.
	 */
	public static List<String> findTextValues(final Document pDocument, final String pElement) {
		// Null attribute name and value mean every pElement element in the document is processed.
		return findAttributeValues(pDocument, pElement, null, null);
	}

	/**
	 * Finds all the elements in the passed document with the name denoted by
	 * pElement and matching the attribute criteria. The returned list will be
	 * empty if the document is null or no elements match.
	 */
	public static List<Node> findElements(final Document document, final String pElement,
			final String pAttributeName, final String pAttributeValue) {
		// Nodes are returned in document order.
		return findProcessedNodes(document, pElement, pAttributeName, pAttributeValue,
				new NodeIdentityProcessor());
	}

	/**
	 * Turns one matched node into a result; returning null leaves that node out.
	 */
	public interface NodeProcessor<T> {

		public T process(Node node);
	}

}

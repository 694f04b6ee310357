// Stand-in for AndEngine's SAXUtils: reads required attributes of a SAX element.
package org.andengine.util;

import org.xml.sax.Attributes;

public final class SAXUtils {
    private SAXUtils() {
    }

    public static String getAttributeOrThrow(Attributes pAttributes, String pAttributeName) {
        final String value = pAttributes.getValue(pAttributeName);
        if (value == null) {
            throw new IllegalArgumentException("No value found for attribute: '" + pAttributeName + "'");
        }
        return value;
    }

    public static int getIntAttributeOrThrow(Attributes pAttributes, String pAttributeName) {
        return Integer.parseInt(getAttributeOrThrow(pAttributes, pAttributeName));
    }
}

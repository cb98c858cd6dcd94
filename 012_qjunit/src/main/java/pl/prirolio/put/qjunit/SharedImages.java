/*
 * Defines the icon paths used both as image registry keys and as resource paths, and gives static
 * lookups of those icons through the shared Activator's registry. Both lookups need a started
 * plug-in, because they go through Activator.getDefault.
 */
package pl.prirolio.put.qjunit;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

public class SharedImages {
    public static final String IMG_PATH = "/icons/full/obj16/";
    public static final String IMG_TEST_ERR = "/icons/full/obj16/testerr.gif";
    public static final String IMG_TEST_FAIL = "/icons/full/obj16/testfail.gif";
    public static final String IMG_TEST_OK = "/icons/full/obj16/testok.gif";
    
    public static final String IMG_SUITE_ERR = "/icons/full/obj16/tsuiteerr.gif";
    public static final String IMG_SUITE_FAIL = "/icons/full/obj16/tsuitefail.gif";
    public static final String IMG_SUITE_OK = "/icons/full/obj16/tsuiteok.gif";
    
    public static final String IMG_MUTATION_OK = "/icons/full/obj16/mutationok.gif";
    public static final String IMG_MUTATION_FAIL = "/icons/full/obj16/mutationfail.gif";
    
    public static final String IMG_CLASS = "/icons/full/obj16/class_obj.gif";
    public static final String IMG_FIELD = "/icons/full/obj16/field_obj.gif";
    
    /**
     * The registry owns the returned Image, so callers must not dispose it. A key that is not
     * registered gives null.
     */
    public static Image getImage(String key) {
        return Activator.getDefault().getImageRegistry().get(key);
    }
    
    public static ImageDescriptor getImageDescriptor(String key) {
        return Activator.getDefault().getImageRegistry().getDescriptor(key);
    }

}

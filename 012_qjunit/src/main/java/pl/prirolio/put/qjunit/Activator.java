/*
 * Runs the plug-in's lifecycle and holds its shared state. start registers this instance as the
 * one returned by getDefault, then creates and starts the MutationModel; stop reverses those
 * steps. The two log methods send errors to the platform log while an instance is registered, and
 * print to the console otherwise. The image registry is filled with the SharedImages icons, and
 * the local imageDescriptorFromPlugin falls back to the class path when the bundle lookup finds
 * nothing.
 */
package pl.prirolio.put.qjunit;

import java.net.URL;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

import pl.prirolio.put.qjunit.model.MutationModel;

/**
 * @see AbstractUIPlugin for additional information about UI plug-ins
 */
public class Activator extends AbstractUIPlugin {

    /**
     * Plugin ID
     */
    public static final String PLUGIN_ID = "pl.prirolio.put.qjunit"; //$NON-NLS-1$
    
	// The shared instance.
	private static Activator plugin;
	/**
	 * Created and started in start and stopped in stop, so it holds a started model only between
	 * those calls.
	 */
	private MutationModel mutationModel;
	
	/**
	 * The constructor.
	 */
	public Activator() {
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		// The base class starts first, so the bundle is initialised before the instance is
		// published and the model starts.
		super.start(context);
		plugin = this;
		mutationModel = new MutationModel();
		// getDefault already returns this instance here, so the model's start may use the static
		// accessors.
		mutationModel.start();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {
		// The model stops while the instance is still registered, so logging during shutdown still
		// reaches the platform log.
		mutationModel.stop();
		// From here on getDefault returns null and both log methods print to the console instead.
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns the shared instance.
	 */
	public static Activator getDefault() {
		return plugin;
	}
	
	public static void log(Throwable e) {
		// The status message is the exception's own message, which Throwable allows to be null.
		IStatus status= new Status(IStatus.ERROR, PLUGIN_ID, IStatus.OK, e.getMessage(), e);
		Activator activator= Activator.getDefault();
		if (activator != null) {
			Activator.getDefault().getLog().log(status);
		} else {
			e.printStackTrace();
		}
	}
	
    public static void log(String message, Throwable e) {
        IStatus status= new Status(IStatus.ERROR, PLUGIN_ID, IStatus.OK, message, e);
        Activator activator= Activator.getDefault();
        if (activator != null) {
            Activator.getDefault().getLog().log(status);
        } else {
            // The message goes to standard output and the stack trace to standard error.
            System.out.println(message);
            e.printStackTrace();
        }
    }
	
	public static MutationModel getMutationModel() {
		// Requires a started plug-in: after stop, or before start, getDefault is null and this
		// dereference fails.
		return getDefault().mutationModel; 
	}
	
   /**
    * AbstractUIPlugin calls this once, when getImageRegistry is first used. Each SharedImages
    * constant serves as both the registry key and the bundle-relative path of its icon.
    */
   protected void initializeImageRegistry(ImageRegistry reg)   {

        reg.put(SharedImages.IMG_TEST_ERR, 
                imageDescriptorFromPlugin(Activator.PLUGIN_ID,SharedImages.IMG_TEST_ERR));
        reg.put(SharedImages.IMG_TEST_FAIL, 
                imageDescriptorFromPlugin(Activator.PLUGIN_ID,SharedImages.IMG_TEST_FAIL));
        reg.put(SharedImages.IMG_TEST_OK, 
                imageDescriptorFromPlugin(Activator.PLUGIN_ID,SharedImages.IMG_TEST_OK));
        reg.put(SharedImages.IMG_SUITE_ERR, 
                imageDescriptorFromPlugin(Activator.PLUGIN_ID,SharedImages.IMG_SUITE_ERR));
        reg.put(SharedImages.IMG_SUITE_FAIL, 
                imageDescriptorFromPlugin(Activator.PLUGIN_ID,SharedImages.IMG_SUITE_FAIL));
        reg.put(SharedImages.IMG_SUITE_OK, 
                imageDescriptorFromPlugin(Activator.PLUGIN_ID,SharedImages.IMG_SUITE_OK));
        reg.put(SharedImages.IMG_MUTATION_FAIL, 
                imageDescriptorFromPlugin(Activator.PLUGIN_ID,SharedImages.IMG_MUTATION_FAIL));
        reg.put(SharedImages.IMG_MUTATION_OK, 
                imageDescriptorFromPlugin(Activator.PLUGIN_ID,SharedImages.IMG_MUTATION_OK));
        reg.put(SharedImages.IMG_CLASS, 
                imageDescriptorFromPlugin(Activator.PLUGIN_ID,SharedImages.IMG_CLASS));
        reg.put(SharedImages.IMG_FIELD, 
                imageDescriptorFromPlugin(Activator.PLUGIN_ID,SharedImages.IMG_FIELD));

    }

    /**
     * Finds the image in the plug-in's bundle or, where no bundle is installed (outside the IDE),
     * on the class path. Hides the inherited method for initializeImageRegistry.
     */
    public static ImageDescriptor imageDescriptorFromPlugin(String pluginId, String imageFilePath) {
        ImageDescriptor descriptor = AbstractUIPlugin.imageDescriptorFromPlugin(pluginId, imageFilePath);
        URL url = Activator.class.getResource(imageFilePath);
        // If the bundle lookup found the image, that descriptor is returned. Otherwise a
        // class-path resource is used if one exists, and null is returned when neither exists.
        return descriptor != null || url == null ? descriptor : ImageDescriptor.createFromURL(url);
    }
}

package pl.prirolio.put.qjunit.ajcompiler;

import org.aspectj.ajde.core.IBuildProgressMonitor;

/**
 * Progress of a weaving build is not shown; it is never cancelled.
 */
public class BuildProgressMonitor implements IBuildProgressMonitor {

	public void begin() {
	}

	public void setProgressText(String text) {
	}

	public void setProgress(double percentDone) {
	}

	public void finish(boolean wasFullBuild) {
	}

	public boolean isCancelRequested() {
		return false;
	}
}

package pl.prirolio.put.qjunit.ajcompiler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.aspectj.ajde.core.IBuildMessageHandler;
import org.aspectj.bridge.IMessage;

/**
 * Keeps every message of kinds not ignored. Info and weave messages are ignored at first.
 */
public class BuildMessageHandler implements IBuildMessageHandler {
	private List messages = new ArrayList();
	private Set ignored = new HashSet();

	public BuildMessageHandler() {
		ignore(IMessage.INFO);
		ignore(IMessage.WEAVEINFO);
	}

	public boolean handleMessage(IMessage message) {
		if (!isIgnoring(message.getKind())) {
			messages.add(message);
		}
		return true;
	}

	public boolean isIgnoring(IMessage.Kind kind) {
		return ignored.contains(kind);
	}

	public void dontIgnore(IMessage.Kind kind) {
		ignored.remove(kind);
	}

	public void ignore(IMessage.Kind kind) {
		ignored.add(kind);
	}

	/**
	 * True when any message was kept, warnings included.
	 */
	public boolean hasErrors() {
		return !messages.isEmpty();
	}

	public IMessage[] getMessages() {
		return (IMessage[]) messages.toArray(new IMessage[messages.size()]);
	}
}

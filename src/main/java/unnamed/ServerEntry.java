package unnamed;

/**
 * One game server of the list (packet 1). Choosing it in the server list points the client at it.
 */
public final class ServerEntry implements Command2 {
	private String name;
	private String address;
	private int port;

	public final void setName(String name) {
		this.name = name;
	}

	public final String getName() {
		return this.name;
	}

	public final void setAddress(String address) {
		this.address = address;
	}

	public final String getAddress() {
		return this.address;
	}

	public final void setPort(int port) {
		this.port = port;
	}

	public final int getPort() {
		return this.port;
	}

	public final void execute() {
		ServerListManager.select(this);
	}
}

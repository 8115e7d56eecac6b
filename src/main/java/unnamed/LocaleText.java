/*
 * Holds the texts the screens show as fixed literals: each method returns one string constant,
 * except the five that build a new String array on each call. The literals are written as Unicode
 * escapes, which the Java compiler turns into characters before it parses the source, so the file
 * needs no particular encoding to compile the same everywhere. No method takes arguments or
 * touches state, so calls may come in any order and from any thread.
 */
package unnamed;

/**
 * The texts the screens show.
 */
public final class LocaleText {
	public static String actionDone() { return "\u0110\u00e3 th\u1ef1c hi\u1ec7n."; }
	public static String backToLogin() { return "Quay v\u1ec1 \u0111\u0103ng nh\u1eadp."; }
	public static String betSelectText() { return "Nh\u1eadp ti\u1ec1n c\u01b0\u1ee3c:"; }
	/**
	 * boardLabel and listHeader return the same literal; editing one leaves the other as it was.
	 */
	public static String boardLabel() { return "B\u00e0n"; }
	public static String boughtText() { return "\u0110\u00e3 g\u1eedi y\u00eau c\u1ea7u mua."; }
	public static String busyMessage() { return "\u0110ang b\u1eadn, th\u1eed l\u1ea1i sau."; }
	public static String cameraModeText() { return "Xem b\u1ea3n \u0111\u1ed3"; }
	public static String cancelLabel() { return "H\u1ee7y"; }
	public static String cannotRemoveMessage() { return "Ng\u01b0\u1eddi ch\u01a1i \u0111\u00e3 s\u1eb5n s\u00e0ng."; }
	public static String centerKeyLabel() { return "\u0110\u0103ng nh\u1eadp"; }
	public static String changeTeamLabel() { return "\u0110\u1ed5i phe"; }
	public static String clearLabel() { return "X\u00f3a"; }
	/**
	 * closeLabel and rightSoftKeyText return the same literal, so changing the text on one key
	 * does not change the other.
	 */
	public static String closeLabel() { return "\u0110\u00f3ng"; }
	public static String codeAccepted() { return "\u0110\u00e3 xong."; }
	public static String codeRejected() { return "Kh\u00f4ng th\u1ef1c hi\u1ec7n \u0111\u01b0\u1ee3c."; }
	public static String skipTurnMenuText() { return "B\u1ecf l\u01b0\u1ee3t"; }
	/**
	 * connectText and readyingText return the same literal.
	 */
	public static String connectText() { return "\u0110ang g\u1eedi..."; }
	public static String connectingText() { return "\u0110ang k\u1ebft n\u1ed1i..."; }
	public static String connectionError() { return "Kh\u00f4ng k\u1ebft n\u1ed1i \u0111\u01b0\u1ee3c m\u00e1y ch\u1ee7."; }
	public static String drawResultText() { return "H\u00d2A"; }
	public static String drawRgbLabel() { return "V\u1ebd RGB"; }
	public static String drawRgbOff() { return "T\u1eaft"; }
	public static String drawRgbOn() { return "B\u1eadt"; }
	public static String emptyInput() { return "Ch\u01b0a nh\u1eadp g\u00ec."; }
	/**
	 * The empty-list text comes as three separate literals, one per method, so each can be drawn
	 * as its own line; none has a space at either end.
	 */
	public static String emptyListFirstLine() { return "Ch\u01b0a c\u00f3"; }
	public static String emptyListSecondLine() { return "tin nh\u1eafn"; }
	public static String emptyListThirdLine() { return "n\u00e0o."; }
	/**
	 * emptyNameMessage, emptyUsernameText and registerEmptyUsernameText return the same literal.
	 * Java interns identical literals, so all three give the same String object, yet each is its
	 * own source line and must be edited on its own.
	 */
	public static String emptyNameMessage() { return "Ch\u01b0a nh\u1eadp t\u00ean."; }
	/**
	 * emptyPasswordMessage, emptyPasswordText and registerEmptyPasswordText return the same
	 * literal; update each one that should change.
	 */
	public static String emptyPasswordMessage() { return "Ch\u01b0a nh\u1eadp m\u1eadt kh\u1ea9u."; }
	public static String emptyPasswordText() { return "Ch\u01b0a nh\u1eadp m\u1eadt kh\u1ea9u."; }
	public static String emptySlotMessage() { return "\u00d4 n\u00e0y kh\u00f4ng d\u00f9ng \u0111\u01b0\u1ee3c."; }
	public static String emptyUsernameText() { return "Ch\u01b0a nh\u1eadp t\u00ean."; }
	public static String enterCodePrompt() { return "Nh\u1eadp m\u00e3:"; }
	/**
	 * entryPrefix, roomLabel and roomTitle all return the same literal.
	 */
	public static String entryPrefix() { return "Ph\u00f2ng"; }
	public static String errorText() { return "Kh\u00f4ng g\u1eedi."; }
	public static String firstDialogText() { return "L\u00ean/xu\u1ed1ng \u0111\u1ec3 ch\u1ec9nh g\u00f3c b\u1eafn."; }
	public static String firstHintText() { return "T\u00ean m\u1edbi s\u1ebd \u0111\u01b0\u1ee3c"; }
	public static String firstStatLabel() { return "M\u00e1u:"; }
	public static String getEndText() { return "Tr\u1eadn \u0111\u1ea5u k\u1ebft th\u00fac."; }
	public static String getKillsText() { return "H\u1ea1 g\u1ee5c"; }
	public static String getLevelText() { return "Qu\u00e2n"; }
	public static String getLoadingText() { return "\u0110ang t\u1ea3i d\u1eef li\u1ec7u"; }
	public static String getMoneyText() { return "Ti\u1ec1n"; }
	public static String getStartMessage() { return "B\u1eaft \u0111\u1ea7u!"; }
	public static String getTimeText() { return "Th\u1eddi gian"; }
	public static String getWinnerText() { return "\u0110\u1ed9i th\u1eafng"; }
	public static String graphicLabel() { return "\u0110\u1ed3 h\u1ecda"; }
	public static String helpLabel() { return "H\u01b0\u1edbng d\u1eabn"; }
	public static String helpText() { return "Ch\u1ecdn tin nh\u1eafn r\u1ed3i b\u1ea5m Tr\u1ea3 l\u1eddi."; }
	public static String hostLabel() { return "Ch\u1ee7"; }
	public static String infoLabel() { return "Th\u00f4ng tin"; }
	public static String inviteLabel() { return "M\u1eddi"; }
	public static String invitePrefix() { return "\u0110\u00e3 m\u1eddi"; }
	/**
	 * inviteResult and inviteSentText return the same literal.
	 */
	public static String inviteResult() { return "\u0110\u00e3 g\u1eedi l\u1eddi m\u1eddi."; }
	public static String inviteSentText() { return "\u0110\u00e3 g\u1eedi l\u1eddi m\u1eddi."; }
	public static String inviteSuffix() { return "v\u00e0o b\u00e0n."; }
	public static String replyLabel() { return "Tr\u1ea3 l\u1eddi"; }
	public static String messageListSenderHeader() { return "Ng\u01b0\u1eddi g\u1eedi"; }
	public static String messageListReadHeader() { return "\u0110\u1ecdc"; }
	public static String messageListTitle() { return "Tin nh\u1eafn"; }
	public static String itemRemoved() { return "\u0110\u00e3 x\u00f3a."; }
	/**
	 * joinLabel and enterLabel return the same literal.
	 */
	public static String joinLabel() { return "V\u00e0o"; }
	public static String leaveConfirmText() { return "R\u1eddi b\u00e0n? (c/k)"; }
	public static String leaveLabel() { return "R\u1eddi b\u00e0n"; }
	public static String leftSoftKeyText() { return "D\u00f9ng"; }
	public static String roomLabel() { return "Ph\u00f2ng"; }
	/**
	 * Ends with a space, and levelLimitSuffix begins with one, so a count joined between the two
	 * by concatenation stays apart from the words on both sides.
	 */
	public static String levelLimitPrefix() { return "Ch\u1ec9 \u0111\u01b0\u1ee3c mang "; }
	public static String levelLimitSuffix() { return " c\u00e1i."; }
	/**
	 * Ends with a space, so a value appended directly after it is set apart from the text.
	 */
	public static String limitMessage() { return "T\u1ed1i \u0111a: "; }
	public static String listHeader() { return "B\u00e0n"; }
	public static String loadingText() { return "\u0110ang t\u1ea3i..."; }
	public static String lockLabel() { return "Kh\u00f3a b\u00e0n"; }
	/**
	 * Ends with a space, so a price appended directly after it is set apart from the text.
	 */
	public static String lockedSlotMessage() { return "Mua v\u1edbi gi\u00e1 "; }
	/**
	 * The third entry of passwordPrompts holds this same literal, so a change here should be made
	 * there as well.
	 */
	public static String retypePasswordPrompt() { return "Nh\u1eadp l\u1ea1i m\u1eadt kh\u1ea9u:"; }
	public static String logoutMessage() { return "\u0110\u00e3 tho\u00e1t."; }
	public static String loseText() { return "THUA"; }
	public static String smsFailedText() { return "Kh\u00f4ng g\u1eedi \u0111\u01b0\u1ee3c tin nh\u1eafn."; }
	public static String matchSizeLabel() { return "S\u1ed1 ng\u01b0\u1eddi"; }
	/**
	 * messageSent and textSentMessage return the same literal.
	 */
	public static String messageSent() { return "\u0110\u00e3 g\u1eedi."; }
	public static String mismatch() { return "M\u1eadt kh\u1ea9u kh\u00f4ng kh\u1edbp."; }
	public static String modeLabel() { return "Ch\u1ebf \u0111\u1ed9"; }
	public static String modeSelectText() { return "Ch\u1ebf \u0111\u1ed9 (0-5):"; }
	public static String controlMenuText() { return "\u0110i\u1ec1u khi\u1ec3n"; }
	public static String moveMenuText() { return "Di chuy\u1ec3n"; }
	public static String emptyCardCodeMessage() { return "Ch\u01b0a nh\u1eadp m\u00e3 th\u1ebb."; }
	public static String noLabel() { return "Kh\u00f4ng"; }
	public static String noopMenuText() { return "Ti\u1ebfp t\u1ee5c"; }
	public static String notAllowedMessage() { return "\u0110\u00e3 s\u1eb5n s\u00e0ng, kh\u00f4ng \u0111\u1ed5i \u0111\u01b0\u1ee3c."; }
	public static String notEnoughText() { return "Kh\u00f4ng \u0111\u1ee7 ti\u1ec1n."; }
	public static String openLabel() { return "M\u1edf"; }
	public static String openQuietLabel() { return "M\u1edf, kh\u00f4ng tho\u00e1t"; }
	public static String smsSentText() { return "\u0110\u00e3 g\u1eedi tin nh\u1eafn."; }
	public static String passwordLabel() { return "M\u1eadt kh\u1ea9u"; }
	public static String passwordPrompt() { return "M\u1eadt kh\u1ea9u b\u00e0n"; }
	public static String playerListLabel() { return "Ng\u01b0\u1eddi ch\u01a1i"; }
	public static String progressLabel() { return "\u0110ang t\u1ea3i"; }
	public static String promptText() { return "B\u1ea1n ch\u1eafc ch\u1ee9?"; }
	public static String promptTitle() { return "M\u1edf li\u00ean k\u1ebft?"; }
	public static String addFriendPrompt() { return "K\u1ebft b\u1ea1n v\u1edbi:"; }
	public static String startLabel() { return "B\u1eaft \u0111\u1ea7u"; }
	/**
	 * readyNoMoneyText and startNoMoneyText return the same literal.
	 */
	public static String readyNoMoneyText() { return "Kh\u00f4ng \u0111\u1ee7 ti\u1ec1n c\u01b0\u1ee3c."; }
	public static String readyingText() { return "\u0110ang g\u1eedi..."; }
	public static String registerLabel() { return "\u0110\u0103ng k\u00fd"; }
	public static String registerEmptyPasswordText() { return "Ch\u01b0a nh\u1eadp m\u1eadt kh\u1ea9u."; }
	public static String registerEmptyUsernameText() { return "Ch\u01b0a nh\u1eadp t\u00ean."; }
	public static String loggingInText() { return "\u0110ang \u0111\u0103ng nh\u1eadp..."; }
	public static String removeLabel() { return "X\u00f3a tin"; }
	public static String removedText() { return "B\u1ea1n \u0111\u00e3 b\u1ecb m\u1eddi ra."; }
	/**
	 * Ends with a space, so a name appended directly after it stays apart from the text.
	 */
	public static String replyPrompt() { return "Tr\u1ea3 l\u1eddi "; }
	public static String reportLabel() { return "B\u00e1o c\u00e1o"; }
	public static String requestingText() { return "\u0110ang l\u1ea5y th\u00f4ng tin"; }
	public static String resetBattleText() { return "B\u1ea1n \u0111\u00e3 r\u1eddi tr\u1eadn."; }
	public static String rewardLabel() { return "Th\u01b0\u1edfng"; }
	/**
	 * rightKeyLabel and backLabel return the same literal.
	 */
	public static String rightKeyLabel() { return "Tr\u1edf l\u1ea1i"; }
	public static String rightSoftKeyText() { return "\u0110\u00f3ng"; }
	public static String roomListLabel() { return "Ch\u1ecdn ph\u00f2ng"; }
	public static String roomMenuItemLabel() { return "Ch\u1ecdn b\u1ea3n \u0111\u1ed3"; }
	public static String itemsMenuText() { return "V\u1eadt ph\u1ea9m"; }
	public static String scoreLabel() { return "\u0110i\u1ec3m"; }
	public static String cardSentMessage() { return "\u0110\u00e3 g\u1eedi th\u1ebb."; }
	public static String secondDialogText() { return "Gi\u1eef ph\u00edm gi\u1eefa l\u1ea5y l\u1ef1c, th\u1ea3 ra \u0111\u1ec3 b\u1eafn."; }
	public static String secondHintText() { return "t\u1ea1o khi \u0111\u0103ng nh\u1eadp."; }
	public static String secondStatLabel() { return "L\u1ef1c:"; }
	/**
	 * selectionCenterLabel and slotSelectLeftLabel return the same literal.
	 */
	public static String selectionCenterLabel() { return "Ch\u1ecdn"; }
	public static String selectionLeftLabel() { return "Menu"; }
	/**
	 * Ends with a space, so a name appended directly after it stays apart from the text.
	 */
	public static String messageToPrompt() { return "Nh\u1eafn cho "; }
	public static String skipLabel() { return "B\u1ecf qua"; }
	public static String slotSelectLeftLabel() { return "Ch\u1ecdn"; }
	public static String roomTitle() { return "Ph\u00f2ng"; }
	public static String smsConfirmText() { return "G\u1eedi tin nh\u1eafn SMS?"; }
	public static String smsUnavailable() { return "Ch\u1ee9c n\u0103ng t\u1ea1m kh\u00f3a."; }
	public static String soundLabel() { return "\u00c2m thanh"; }
	public static String readyLabel() { return "S\u1eb5n s\u00e0ng"; }
	public static String startNoMoneyText() { return "Kh\u00f4ng \u0111\u1ee7 ti\u1ec1n c\u01b0\u1ee3c."; }
	public static String startingText() { return "\u0110ang b\u1eaft \u0111\u1ea7u..."; }
	public static String statusFailed() { return "Th\u1ea5t b\u1ea1i."; }
	public static String statusOther() { return "\u0110\u00e3 c\u00f3 r\u1ed3i."; }
	/**
	 * statusSuccess and success return the same literal.
	 */
	public static String statusSuccess() { return "Th\u00e0nh c\u00f4ng."; }
	public static String backLabel() { return "Tr\u1edf l\u1ea1i"; }
	public static String success() { return "Th\u00e0nh c\u00f4ng."; }
	public static String textSentMessage() { return "\u0110\u00e3 g\u1eedi."; }
	public static String thirdStatLabel() { return "S\u00e1t th\u01b0\u01a1ng:"; }
	public static String title() { return "T\u00f9y ch\u1ecdn"; }
	public static String tutorialStep1Text() { return "Tr\u00e1i/ph\u1ea3i \u0111\u1ec3 di chuy\u1ec3n."; }
	public static String tutorialStep2Text() { return "T\u1ed1t l\u1eafm!"; }
	public static String tutorialStep3Text() { return "H\u00e3y b\u1eafn h\u1ea1 \u0111\u1ed1i th\u1ee7."; }
	public static String tutorialStep4Text() { return "Xong ph\u1ea7n h\u01b0\u1edbng d\u1eabn."; }
	public static String unitUnavailableMessage() { return "H\u1ebft v\u1eadt ph\u1ea9m n\u00e0y."; }
	public static String unlockLabel() { return "M\u1edf kh\u00f3a"; }
	public static String unreadyLabel() { return "H\u1ee7y s\u1eb5n s\u00e0ng"; }
	public static String enterLabel() { return "V\u00e0o"; }
	public static String usernameLabel() { return "T\u00ean"; }
	public static String vibrateLabel() { return "Rung"; }
	public static String viewLabel() { return "Xem"; }
	public static String waitMessage() { return "Xin ch\u1edd..."; }
	public static String waitingText() { return "\u0110ang ch\u1edd..."; }
	public static String winText() { return "TH\u1eaeNG"; }
	public static String wrongPasswordText() { return "M\u1eadt kh\u1ea9u nh\u1eadp l\u1ea1i sai."; }
	public static String yesLabel() { return "C\u00f3"; }
	/**
	 * Builds a new 16-entry array on each call, valid indices 0 to 15, so a caller may change its
	 * copy without affecting later calls; any index outside that range throws
	 * ArrayIndexOutOfBoundsException. Each call allocates, so a caller that reads it often may
	 * keep the array it got.
	 */
	public static String[] levelNameList() { return new String[] { "Binh nh\u00ec", "Binh nh\u1ea5t", "H\u1ea1 s\u0129", "Trung s\u0129", "Th\u01b0\u1ee3ng s\u0129", "Thi\u1ebfu \u00fay", "Trung \u00fay", "Th\u01b0\u1ee3ng \u00fay", "\u0110\u1ea1i \u00fay", "Thi\u1ebfu t\u00e1", "Trung t\u00e1", "Th\u01b0\u1ee3ng t\u00e1", "\u0110\u1ea1i t\u00e1", "Thi\u1ebfu t\u01b0\u1edbng", "Trung t\u01b0\u1edbng", "\u0110\u1ea1i t\u01b0\u1edbng" }; }
	/**
	 * Builds a new 12-entry array on each call, valid indices 0 to 11; the order of the entries is
	 * the order of the labels, so inserting one shifts the index of every label after it.
	 */
	public static String[] mainMenuLabels() { return new String[] { "Ch\u01a1i", "Nh\u00e2n v\u1eadt", "C\u1eeda h\u00e0ng", "B\u1ea1n b\u00e8", "Tin nh\u1eafn", "Quay s\u1ed1", "X\u1ebfp h\u1ea1ng", "N\u1ea1p ti\u1ec1n", "\u0110\u1ed5i m\u1eadt kh\u1ea9u", "T\u00f9y ch\u1ecdn", "H\u01b0\u1edbng d\u1eabn", "Tho\u00e1t" }; }
	/**
	 * Builds a new 3-entry array on each call, indices 0 to 2; its last entry matches the literal
	 * retypePasswordPrompt returns.
	 */
	public static String[] passwordPrompts() { return new String[] { "T\u00ean \u0111\u0103ng nh\u1eadp:", "M\u1eadt kh\u1ea9u m\u1edbi:", "Nh\u1eadp l\u1ea1i m\u1eadt kh\u1ea9u:" }; }
	/**
	 * Builds a new 3-entry array on each call, indices 0 to 2.
	 */
	public static String[] graphicStyleLabels() { return new String[] { "\u0110\u1eb9p", "V\u1eeba", "Nhanh" }; }
	/**
	 * Builds a new 22-entry array on each call, valid indices 0 to 21. An entry is found by its
	 * position, so reordering or inserting names changes which text every later index yields.
	 */
	public static String[] itemNames() { return new String[] { "H\u1ed3i m\u00e1u", "Bay", "B\u1eafn \u0111\u00f4i", "T\u0103ng l\u1ef1c", "T\u00e0ng h\u00ecnh", "\u0110\u00f3ng b\u0103ng", "H\u1ed3i m\u00e1u \u0111\u1ed9i", "Khi\u00ean", "\u0110\u1ea1n l\u1eeda", "\u0110\u1ea1n khoan", "Gi\u00f3 l\u1eb7ng", "B\u1eafn ba", "Bom l\u1edbn", "B\u1eaft gi\u1eef", "\u0110\u1ea1n ch\u00f9m", "M\u01b0a \u0111\u1ea1n", "\u0110\u1ea1n \u0111\u1ed9c", "\u0110\u1ea1n n\u1ed5 ch\u1eadm", "Gi\u00e1p", "\u0110\u1ea1n t\u00e1ch", "\u0110i xa", "T\u0103ng s\u00e1t th\u01b0\u01a1ng" }; }
	public static String doneLabel() { return "Xong"; }
	public static String smsLabel() { return "Tin nh\u1eafn SMS"; }
	public static String cardLabel() { return "Th\u1ebb c\u00e0o"; }
	public static String cardSerialPrompt() { return "S\u1ed1 seri th\u1ebb:"; }
	public static String cardCodePrompt() { return "M\u00e3 th\u1ebb:"; }
	public static String messageLabel() { return "Nh\u1eafn tin"; }
	public static String unfriendLabel() { return "H\u1ee7y k\u1ebft b\u1ea1n"; }
	public static String addFriendLabel() { return "K\u1ebft b\u1ea1n"; }
	public static String friendsLabel() { return "B\u1ea1n b\u00e8"; }
	public static String onlineLabel() { return "Tr\u1ef1c tuy\u1ebfn"; }
	public static String allPlayersLabel() { return "T\u1ea5t c\u1ea3"; }
	public static String nextPageLabel() { return "Trang sau"; }
	public static String betLabel() { return "Ti\u1ec1n c\u01b0\u1ee3c"; }
	public static String gunnerLabel() { return "Nh\u00e2n v\u1eadt"; }
}

package selnoVo;

public final class RewardMessage {
   byte kind;
   byte index;
   int amount;
   public String message;
   
   /**
    * Kind 0 looks index up in ItemType.itemNames, so it must be valid there; kinds 1 and 2 append
    * amount, kind 3 ignores it, others leave message null.
    */
   public RewardMessage(final byte kind, final byte index, final int amount) {
      this.kind = kind;
      this.index = index;
      this.amount = amount;
      if (kind == 0) {
        this.message = "Xin ch\u00fac m\u1eebng, ph\u1ea7n th\u01b0\u1edfng c\u1ee7a b\u1ea1n l\u00e0 " + this.amount + " item "
            + ItemType.itemNames[this.index] + ".";
      }
      if (kind == 1) {
        this.message = "Xin ch\u00fac m\u1eebng, ph\u1ea7n th\u01b0\u1edfng c\u1ee7a b\u1ea1n l\u00e0 " + this.amount + "~.";
      }
      if (kind == 2) {
        this.message = "Xin ch\u00fac m\u1eebng, ph\u1ea7n th\u01b0\u1edfng c\u1ee7a b\u1ea1n l\u00e0 " + this.amount + "XP.";
      }
      if (kind == 3) {
        this.message = "Ch\u00fac b\u1ea1n may m\u1eafn l\u1ea7n sau";
      }
   }
}

package com.norlavia.android.ui.rvutils.provider;

import androidx.recyclerview.widget.RecyclerView;

import com.norlavia.android.ui.rvutils.holder.VHFactory;

/**
 * Поставщик данных для {@link com.norlavia.android.ui.rvutils.EntryAdapter}.
 * Хранит данные и методы их связывания с ViewHolder'ами.
 * Поставщик не хранит в себе ссылок на {@link RecyclerView.ViewHolder}'ы,
 * поэтому он не содержит логики {@link RecyclerView.Adapter#notifyItemChanged(int)} и других методов уведомления.
 */
public interface EntryProvider {

  /**
   * Each distinct factory becomes its own view type in EntryAdapter. Return the same instance for
   * items that share a holder type.
   */
  VHFactory getFactory(int position);

  /**
   * The EntryAdapter constructor calls this with itself.
   */
  void setAdapter(RecyclerView.Adapter adapter);

  void bindViewHolder(RecyclerView.ViewHolder holder, int position);

  int getItemCount();

}
